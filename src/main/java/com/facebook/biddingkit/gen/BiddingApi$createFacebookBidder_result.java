/*
 * Carries the int success result of a createFacebookBidder call and converts it to and from Thrift
 * wire form. An int cannot be null, so presence lives in bit 0 of __isset_bitfield. Both readers
 * set that bit when they take in a value, and both writers check it before emitting one. read and
 * write go through getScheme to a field-tagged standard scheme or a tuple scheme with a one-bit
 * presence set. compareTo orders by presence and then value, equals and hashCode look only at the
 * int, and Java serialization reuses the Thrift path over a compact protocol.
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

public class BiddingApi$createFacebookBidder_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("createFacebookBidder_result");
    /**
     * Field id 0 with type 8, Thrift's 32-bit integer; the standard reader fills success only for
     * this exact pair.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)8, (short)0);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_resultStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_resultTupleSchemeFactory();
    /**
     * Defaults to 0, so a 0 here does not show whether a value was received; isSetSuccess tells
     * that.
     */
    public int success;
    /**
     * Only bit 0 is used in this class, and it marks success as set.
     */
    public byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public static <S extends IScheme> S getScheme(TProtocol prot) {
        return (S) (StandardScheme.class.equals(prot.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public boolean isSetSuccess() {
        // Tests bit 0 through EncodingUtils.
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$createFacebookBidder_result other = (BiddingApi$createFacebookBidder_result)o;
        if(!BiddingApi$createFacebookBidder_result.class.equals(other.getClass())) {
            return BiddingApi$createFacebookBidder_result.class.getName().compareTo(BiddingApi$createFacebookBidder_result.class.getName());
        } else {
            int lastComparison = 0;
            // An unset result sorts before a set one, since false precedes true. The values are
            // compared only when both are set, so 3 against 7 gives a negative result.
            lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if(lastComparison == 0) {
                if(this.isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(this.success, other.success);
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
        if(!(obj instanceof BiddingApi$createFacebookBidder_result)) {
            return false;
        }

        BiddingApi$createFacebookBidder_result that = (BiddingApi$createFacebookBidder_result)obj;
        // Only the int is compared, not the isset bit, so an unset instance equals one whose
        // success was set to 0.
        return this == that || this.success == that.success;
    }

    @Override
    public int hashCode() {
        // Follows equals by using only the int, so success 5 gives 8196. An int near
        // Integer.MAX_VALUE wraps to a negative hash.
        return 8191 + this.success;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("createFacebookBidder_result(");
        sb.append("success:");
        // Prints the int even when it is unset, so an unset result shows as 0.
        sb.append(this.success);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the compact Thrift encoding over the object stream and
            // wraps any TException in an IOException.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears presence before reading, so success counts as set only if the stream carries
            // it.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        EnumMap tmpMap = new EnumMap(_Fields.class);
        // Requirement 3 is Thrift's default requirement, and type 8 records success as a 32-bit
        // integer.
        tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this class's field metadata in Thrift's global registry.
        FieldMetaData.addStructMetaDataMap(BiddingApi$createFacebookBidder_result.class, metaDataMap);
    }

    public static class BiddingApi$createFacebookBidder_resultTupleSchemeFactory implements SchemeFactory {
        public BiddingApi$createFacebookBidder_resultTupleSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new BiddingApi$createFacebookBidder_resultTupleScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_resultTupleScheme extends TupleScheme {
        public BiddingApi$createFacebookBidder_resultTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetSuccess()) {
                optionals.set(0);
            }

            // One presence bit is written ahead of the value, and the reader must use the same
            // width.
            oprot.writeBitSet(optionals, 1);
            if(struct.isSetSuccess()) {
                // The value follows only when bit 0 was set, so an unset result costs just the
                // bitset.
                oprot.writeI32(struct.success);
            }

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads the one-bit presence set; with bit 0 clear, success and its bit stay as they
            // were.
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                struct.success = iprot.readI32();
                // The bit is set after the value is read, so a read that fails midway leaves
                // success marked unset.
                struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
            }

        }
    }

    public static class BiddingApi$createFacebookBidder_resultStandardSchemeFactory implements SchemeFactory {
        public BiddingApi$createFacebookBidder_resultStandardSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new BiddingApi$createFacebookBidder_resultStandardScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_resultStandardScheme extends StandardScheme {
        public BiddingApi$createFacebookBidder_resultStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                // Only id 0 with type 8 fills success. Any other id or type goes to TProtocolUtil.a.
                switch(schemeField.id) {
                case 0:
                    if(schemeField.type == 8) {
                        // If id 0 arrives twice, the later value overwrites the earlier one and
                        // the bit stays set.
                        struct.success = iprot.readI32();
                        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
                    } else {
                        // A wrong type for id 0 is skipped by its reported type, keeping the
                        // stream aligned and success unset.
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
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            oprot.writeStructBegin(BiddingApi$createFacebookBidder_result.STRUCT_DESC);
            // An unset success is left out, so a reader keeps its bit clear instead of seeing a 0.
            if(struct.isSetSuccess()) {
                oprot.writeFieldBegin(BiddingApi$createFacebookBidder_result.SUCCESS_FIELD_DESC);
                oprot.writeI32(struct.success);
                oprot.writeFieldEnd();
            }

            // The stop marker is always written, because the reader loops until it sees one.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static enum _Fields implements TFieldIdEnum {
        SUCCESS((short)0, "success");

        /**
         * Lookup from field name to constant, filled once when the enum initializes.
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
