/*
 * Carries the argument of a destroyBidder call: one int bidderId plus a bit that records whether
 * it was set. Callers assign bidderId directly and mark it with setBidderIdIsSet. The standard
 * scheme reads field 1 into bidderId and sets the bit, while the tuple scheme sends the value only
 * when the bit is on. write and read pick the scheme through scheme(), and Java serialization uses
 * that path over the compact protocol. equals and hashCode look only at the value, while compareTo
 * orders first by the set bit and then by the value.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.EncodingUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

public class BiddingApi$destroyBidder_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public static final TStruct STRUCT_DESC = new TStruct("destroyBidder_args");
    /**
     * Header for field id 1 with Thrift type 8, the i32 type, matching the readI32 and writeI32
     * calls in the schemes.
     */
    public static final TField BIDDER_ID_FIELD_DESC = new TField("bidderId", (byte) 8, (short) 1);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BiddingApi$destroyBidder_argsStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BiddingApi$destroyBidder_argsTupleSchemeFactory();

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Records bidderId under its enum key with an i32 value type; the map is then made
        // read-only and registered for lookup by class.
        tmpMap.put(_Fields.BIDDER_ID, new FieldMetaData("bidderId", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$destroyBidder_args.class, metaDataMap);
    }

    public int bidderId;
    /**
     * Bit 0 records whether bidderId was set, and no other bit is used. A new object starts with
     * the bit clear and bidderId 0.
     */
    public byte __isset_bitfield = 0;

    public BiddingApi$destroyBidder_args() {
    }

    public boolean isSetBidderId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setBidderIdIsSet(boolean value) {
        // Changes only bit 0 and leaves bidderId alone, so clearing the bit keeps the old number
        // in the field.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof BiddingApi$destroyBidder_args) {
            BiddingApi$destroyBidder_args other = (BiddingApi$destroyBidder_args) that;
            // Compares bidderId only and ignores the set bit, so an unset instance holding 0
            // equals a set instance holding 0.
            return this == other || this.bidderId == other.bidderId;
        }
        return false;
    }

    public int hashCode() {
        // Starts from 1 * 8191 and adds the id, so bidderId 5 gives 8196; large ids wrap in int
        // arithmetic.
        int hashCode = (1 * 8191) + this.bidderId;
        return hashCode;
    }

    public int compareTo(Object o) {
        // Throws ClassCastException for objects that are not this type; an instance of a different
        // runtime subclass is ordered by class name instead.
        BiddingApi$destroyBidder_args other = (BiddingApi$destroyBidder_args) o;
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        // An unset field sorts before a set one because Boolean false compares below true; the
        // value decides only when both bits match.
        int lastComparison = Boolean.valueOf(isSetBidderId()).compareTo(Boolean.valueOf(other.isSetBidderId()));
        if (lastComparison != 0)
            return lastComparison;
        if (isSetBidderId()) {
            // Numeric order, so bidderId 3 sorts before 7 and negative ids sort before positive
            // ones.
            lastComparison = TBaseHelper.compareTo(this.bidderId, other.bidderId);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("destroyBidder_args(");
        sb.append("bidderId:");
        // Prints the raw value even when the set bit is clear, so an unset field shows as 0 on a
        // new object.
        sb.append(this.bidderId);
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Encodes the struct with the compact protocol straight into the object stream and
            // wraps any TException as an IOException.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears the set bits before reading, so only a bidderId present in the stream ends up
            // marked as set.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    public static <S extends IScheme> S scheme(TProtocol proto) {
        return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public enum _Fields implements TFieldIdEnum {
        BIDDER_ID((short) 1, "bidderId");

        public static final Map<String, _Fields> byName = new HashMap();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }

        public final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
            // _thriftId is the field id on the wire, 1 for BIDDER_ID, and getThriftFieldId returns
            // it.
            this._thriftId = thriftId;
        }
        public final short _thriftId;

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

    }

    public static class BiddingApi$destroyBidder_argsStandardSchemeFactory
            implements SchemeFactory {
        public BiddingApi$destroyBidder_argsStandardSchemeFactory() {
        }

        public IScheme getScheme() {
            return new BiddingApi$destroyBidder_argsStandardScheme();
        }
    }

    public static class BiddingApi$destroyBidder_argsStandardScheme
            extends StandardScheme {
        public void read(TProtocol iprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0)
                    break;
                switch (schemeField.id) {
                    // Field 1 is taken only when its wire type is 8 (i32). A field 1 of any other
                    // type is skipped so the stream stays aligned, and bidderId and its set bit
                    // stay as they were.
                    case 1:
                        if (schemeField.type == 8) {
                            struct.bidderId = iprot.readI32();
                            struct.setBidderIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type,
                                Integer.MAX_VALUE);
                        break;
                    default:
                        // Unknown field ids are skipped, so extra fields from the other side do
                        // not stop parsing.
                        TProtocolUtil.skip(iprot, schemeField.type,
                                Integer.MAX_VALUE);
                }
                // readFieldEnd follows every field, skipped ones included, before the next header
                // is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            oprot.writeStructBegin(BiddingApi$destroyBidder_args.STRUCT_DESC);
            oprot.writeFieldBegin(BiddingApi$destroyBidder_args.BIDDER_ID_FIELD_DESC);
            // Written whether or not the set bit is on, so an unset field goes out as its current
            // number (0 on a new object), and a standard reader then marks it set.
            oprot.writeI32(struct.bidderId);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class BiddingApi$destroyBidder_argsTupleSchemeFactory
            implements SchemeFactory {
        public BiddingApi$destroyBidder_argsTupleSchemeFactory() {
        }

        public IScheme getScheme() {
            return new BiddingApi$destroyBidder_argsTupleScheme();
        }
    }

    public static class BiddingApi$destroyBidder_argsTupleScheme
            extends TupleScheme {
        public void write(TProtocol prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // A one-bit presence mask comes first, then only the fields it marks; when the bit is
            // clear, nothing follows the mask.
            BitSet optionals = new BitSet();
            if (struct.isSetBidderId()) {
                optionals.set(0);
            }
            // Width 1 must match readBitSet(1) in read, or the reader misparses the stream.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetBidderId()) {
                oprot.writeI32(struct.bidderId);
            }
        }

        public void read(TProtocol prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the mask written above and takes bidderId only if bit 0 is on; otherwise the
            // struct keeps its current value and set bit.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.bidderId = iprot.readI32();
                struct.setBidderIdIsSet(true);
            }
        }
    }
}
