/*
 * Holds the reply of a notifyDisplayWinner call as a Thrift struct with one optional i32 field,
 * success, whose presence is tracked in bit 0 of __isset_bitfield. write and read both go through
 * getScheme, which picks either a field-tagged standard scheme or a positional tuple scheme from
 * the protocol's reported scheme class, and both readers set the presence bit when they take in a
 * value. Java serialization reuses the same path by wrapping the object stream in a compact
 * protocol. The _Fields enum and the static metadata map describe the single field to Thrift's
 * reflective helpers.
 */
package com.facebook.biddingkit.gen;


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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.EncodingUtils;

public class BiddingApi$notifyDisplayWinner_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Filled once in the static block below, wrapped as unmodifiable, and also registered with
     * FieldMetaData under this class so reflective lookups by class find the same map.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public static final TStruct STRUCT_DESC = new TStruct("notifyDisplayWinner_result");
    /**
     * Wire type 8 is Thrift's i32 and field id 0 is the id the standard reader below matches on;
     * both must agree with the peer or the value is skipped.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public int success;
    /**
     * An int cannot be null, so bit 0 here is what tells a received 0 apart from a success that
     * was never set; isSetSuccess reads it and both schemes' read methods set it.
     */
    public byte __isset_bitfield = 0;

    public enum _Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success");
        
        /**
         * Filled by the static block from each constant's wire name, so a name such as "success"
         * maps back to its constant.
         */
        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        static {
            // Enum static blocks run after every constant is constructed, so each _fieldName is
            // already assigned when it is used as a key here.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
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

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement (neither required nor optional), and
        // the value metadata records the i32 wire type.
        tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$notifyDisplayWinner_result.class, metaDataMap);
    }

    public boolean isSetSuccess() {
        // True only after a reader has stored a value; nothing shown here sets the bit on the
        // writing side.
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$notifyDisplayWinner_result other = (BiddingApi$notifyDisplayWinner_result) o;
        if (!BiddingApi$notifyDisplayWinner_result.class.equals(other.getClass())) {
            return BiddingApi$notifyDisplayWinner_result.class.getName().compareTo(BiddingApi$notifyDisplayWinner_result.class.getName());
        }
        int lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetSuccess()) {
            return 0;
        }
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
            return lastComparison;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof BiddingApi$notifyDisplayWinner_result)) {
            return false;
        }
        BiddingApi$notifyDisplayWinner_result thatTBase = (BiddingApi$notifyDisplayWinner_result) that;
        if (this == thatTBase) {
            return true;
        }
        if (this.success != thatTBase.success) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the value alone, matching equals; for success 5 the hash is 8191 + 5 = 8196, and
        // values near Integer.MAX_VALUE wrap around to negative.
        return 8191 + this.success;
    }

    @Override
    public String toString() {
        // Prints success even when it was never set, in which case it shows 0.
        StringBuilder sb = new StringBuilder("notifyDisplayWinner_result(");
        sb.append("success:");
        sb.append(this.success);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    /**
     * A protocol reporting StandardScheme gets the field-tagged scheme; any other protocol gets
     * the tuple scheme, and each call returns a new scheme instance from the factory.
     */
    public static <S extends IScheme> S getScheme(TProtocol proto) {
        SchemeFactory factory;
        if (StandardScheme.class.equals(proto.getScheme())) {
            factory = STANDARD_SCHEME_FACTORY;
        } else {
            factory = TUPLE_SCHEME_FACTORY;
        }
        return factory.getScheme();
    }

    /**
     * Java serialization hook: the struct is encoded with the compact protocol over the object
     * stream, and a TException is rethrown wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clearing the bit first means only a success value actually present in the stream
            // marks the field as set.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Writes no field ids or types, only a presence mask followed by values, so the reader must
     * expect the same fields in the same order.
     */
    public static class ResultTupleScheme extends TupleScheme {
        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_result struct = (BiddingApi$notifyDisplayWinner_result) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetSuccess()) {
                optionals.set(0);
            }
            // The mask is one bit wide because the struct has one field; bit 0 stands for success.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetSuccess()) {
                oprot.writeI32(struct.success);
            }
        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_result struct = (BiddingApi$notifyDisplayWinner_result) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the one-bit mask written above and takes the i32 only when bit 0 is set,
            // leaving success and its bit untouched otherwise.
            if (iprot.readBitSet(1).get(0)) {
                struct.success = iprot.readI32();
                struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
            }
        }
    }

    public static class TupleSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return new ResultTupleScheme();
        }
    }

    /**
     * Field-tagged encoding: each present field carries its id and type, and a stop field closes
     * the struct, which lets readers skip ids they do not know.
     */
    public static class ResultStandardScheme extends StandardScheme {
        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_result struct = (BiddingApi$notifyDisplayWinner_result) base;
            if (struct == null) {
                throw null;
            }
            oprot.writeStructBegin(STRUCT_DESC);
            // An unset success is left out entirely, so such a result is written as a struct
            // holding just the stop field.
            if (struct.isSetSuccess()) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeI32(struct.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_result struct = (BiddingApi$notifyDisplayWinner_result) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                // a stop field ends the struct
                if (fieldType == 0) {
                    iprot.readStructEnd();
                    if (struct == null) {
                        throw null;
                    }
                    return;
                }
                // Any id other than 0 is skipped whole; the depth limit of Integer.MAX_VALUE
                // leaves nested skipping unbounded.
                if (schemeField.id != 0) {
                    TProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                } else if (fieldType == 8) {
                    struct.success = iprot.readI32();
                    struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
                } else {
                    TProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                }
                // Each field, read or skipped, is closed before the next readFieldBegin.
                iprot.readFieldEnd();
            }
        }
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return new ResultStandardScheme();
        }
    }
}
