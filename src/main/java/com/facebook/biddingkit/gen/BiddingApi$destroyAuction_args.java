/*
 * Carries the int auctionId argument of a destroyAuction call and converts it to and from Thrift
 * wire form. Presence sits in bit 0 of __isset_bitfield, and both readers set it through
 * setAuctionIdIsSet whenever they take in a value. getScheme routes read and write to a
 * field-tagged standard scheme or a tuple scheme. The tuple writer emits auctionId only when it is
 * set, while the standard writer always emits it. compareTo orders by presence and then value,
 * equals and hashCode use only the int, and Java serialization reuses the Thrift path over a
 * compact protocol.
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

public class BiddingApi$destroyAuction_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("destroyAuction_args");
    /**
     * Field id 1 with type 8, Thrift's 32-bit integer; the standard reader fills auctionId only
     * for this exact pair.
     */
    public static final TField AUCTION_ID_FIELD_DESC = new TField("auctionId", (byte)8, (short)1);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BiddingApi$destroyAuction_argsStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BiddingApi$destroyAuction_argsTupleSchemeFactory();
    /**
     * Defaults to 0, so a 0 here does not show whether an id was received; isSetAuctionId tells
     * that.
     */
    public int auctionId;
    public byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public static <S extends IScheme> S getScheme(TProtocol prot) {
        return (S) (StandardScheme.class.equals(prot.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Sets or clears bit 0 alone. Code that assigns auctionId directly must also call this with
     * true, or the tuple writer will leave the value out.
     */
    public void setAuctionIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public boolean isSetAuctionId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$destroyAuction_args other = (BiddingApi$destroyAuction_args)o;
        if(!BiddingApi$destroyAuction_args.class.equals(other.getClass())) {
            return BiddingApi$destroyAuction_args.class.getName().compareTo(BiddingApi$destroyAuction_args.class.getName());
        } else {
            int lastComparison = 0;
            // An unset id sorts before a set one, since false precedes true; only when both are
            // set are the ints compared.
            lastComparison = Boolean.valueOf(this.isSetAuctionId()).compareTo(Boolean.valueOf(other.isSetAuctionId()));
            if(lastComparison == 0) {
                if(this.isSetAuctionId()) {
                    // Plain int order, so auctionId 2 against 9 gives a negative result.
                    lastComparison = TBaseHelper.compareTo(this.auctionId, other.auctionId);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            } else {
                return lastComparison;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof BiddingApi$destroyAuction_args)) {
            return false;
        }

        BiddingApi$destroyAuction_args that = (BiddingApi$destroyAuction_args)obj;
        // Only the int is compared, not the isset bit, so an unset instance equals one whose
        // auctionId was set to 0.
        return this == that || this.auctionId == that.auctionId;
    }

    @Override
    public int hashCode() {
        // Uses only the int, in line with equals, so auctionId 42 gives 8233.
        return 8191 + this.auctionId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("destroyAuction_args(");
        sb.append("auctionId:");
        sb.append(this.auctionId);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // The field handling lives in whichever scheme getScheme picks for this protocol.
        getScheme(oprot).write(oprot, this);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the compact Thrift encoding over the object stream, and
            // any TException comes back as an IOException.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears presence before reading, so auctionId counts as set only if the stream
            // carries it.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        EnumMap tmpMap = new EnumMap(_Fields.class);
        // Requirement 3 is Thrift's default requirement, and type 8 records auctionId as a 32-bit
        // integer.
        tmpMap.put(_Fields.AUCTION_ID, new FieldMetaData("auctionId", (byte)3, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this class's field metadata in Thrift's global registry.
        FieldMetaData.addStructMetaDataMap(BiddingApi$destroyAuction_args.class, metaDataMap);
    }

    public static class BiddingApi$destroyAuction_argsTupleSchemeFactory implements SchemeFactory {
        public BiddingApi$destroyAuction_argsTupleSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new BiddingApi$destroyAuction_argsTupleScheme();
        }
    }

    public static class BiddingApi$destroyAuction_argsTupleScheme extends TupleScheme {
        public BiddingApi$destroyAuction_argsTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetAuctionId()) {
                optionals.set(0);
            }

            // One presence bit is written before the value, and the reader must read the same
            // width.
            oprot.writeBitSet(optionals, 1);
            if(struct.isSetAuctionId()) {
                // Written only when set, so an unset id travels as the bitset alone.
                oprot.writeI32(struct.auctionId);
            }

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // With bit 0 clear, auctionId and its bit keep their prior values.
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                struct.auctionId = iprot.readI32();
                // Marks the id as set, so a later tuple write will emit it again.
                struct.setAuctionIdIsSet(true);
            }

        }
    }

    public static class BiddingApi$destroyAuction_argsStandardSchemeFactory implements SchemeFactory {
        public BiddingApi$destroyAuction_argsStandardSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new BiddingApi$destroyAuction_argsStandardScheme();
        }
    }

    public static class BiddingApi$destroyAuction_argsStandardScheme extends StandardScheme {
        public BiddingApi$destroyAuction_argsStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                // Only id 1 with type 8 fills auctionId. Mismatches and unknown ids go to TProtocolUtil.a.
                switch(schemeField.id) {
                case 1:
                    if(schemeField.type == 8) {
                        // If id 1 arrives twice, the later value overwrites the earlier one.
                        struct.auctionId = iprot.readI32();
                        struct.setAuctionIdIsSet(true);
                    } else {
                        // A wrong type for id 1 is skipped by its reported type, leaving auctionId
                        // unset and the stream aligned.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    // Unknown ids are consumed and ignored so parsing can continue.
                    TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            oprot.writeStructBegin(BiddingApi$destroyAuction_args.STRUCT_DESC);
            // Written with no isset check, so an unset instance sends auctionId 0 and a standard
            // reader then marks it set, unlike the tuple writer, which would leave it out.
            oprot.writeFieldBegin(BiddingApi$destroyAuction_args.AUCTION_ID_FIELD_DESC);
            oprot.writeI32(struct.auctionId);
            oprot.writeFieldEnd();
            // The stop marker is always written, since the reader loops until it sees one.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static enum _Fields implements TFieldIdEnum {
        AUCTION_ID((short)1, "auctionId");

        /**
         * Lookup from field name to constant, filled once by the static block below.
         */
        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
            this._thriftId = thriftId;
        }

        static {
            for(_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }
        public final short _thriftId;

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

    }
}
