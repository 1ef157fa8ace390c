/*
 * Holds one optional string, log, as the Thrift struct logDebugEvent_args and converts it to and
 * from Thrift protocols. scheme() picks the field-tagged or the positional encoding from the
 * protocol, and both write log only when it is non-null. Java serialization encodes the struct
 * through TCompactProtocol instead of default field data. A static block registers the field
 * metadata globally at class load, and _Fields binds id 1 to "log".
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;

public class BiddingCallbackApi$logDebugEvent_args extends StructBase implements TBase, Serializable, Cloneable, Comparable  {
    public static final TStruct STRUCT_DESC = new TStruct("logDebugEvent_args");
    /**
     * Id 1 with type 11, the Thrift string type. StandardScheme.read checks both before accepting
     * log, so they must change together.
     */
    public static final TField LOG_FIELD_DESC = new TField("log", (byte) 11, (short)1);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Null means unset; an empty string counts as set and is encoded.
     */
    public String log;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends IScheme> S scheme(TProtocol protocol) {
        return (S) (org.apache.thrift.scheme.StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Decodes compact Thrift bytes rather than default field data. It must mirror writeObject,
     * which writes only that encoding, and a TException is rethrown as an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        scheme(protocol).write(protocol, this);
    }

    public boolean isSetLog() {
        return this.log != null;
    }

    /**
     * Unset sorts before set because Boolean false orders before true; for example, log null here
     * and "x" in other returns -1. Two set logs compare as strings through TBaseHelper; two unset
     * ones give 0.
     */
    @Override
    public int compareTo(Object _other) {
        BiddingCallbackApi$logDebugEvent_args other = (BiddingCallbackApi$logDebugEvent_args)_other;
        if (!BiddingCallbackApi$logDebugEvent_args.class.equals(other.getClass())) {
            return BiddingCallbackApi$logDebugEvent_args.class.getName().compareTo(BiddingCallbackApi$logDebugEvent_args.class.getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetLog()).compareTo(other.isSetLog());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLog()) {
            lastComparison = TBaseHelper.compareTo(this.log, other.log);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Equal when both logs are null, or both are non-null and equal strings; null against "" is
     * unequal.
     */
    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        if (!(_that instanceof BiddingCallbackApi$logDebugEvent_args))
            return false;
        BiddingCallbackApi$logDebugEvent_args that = (BiddingCallbackApi$logDebugEvent_args)_that;
        if (this == that)
            return true;

        boolean this_present_log = true && this.isSetLog();
        boolean that_present_log = true && that.isSetLog();
        if (this_present_log || that_present_log) {
            if (!(this_present_log && that_present_log))
                return false;
            if (!this.log.equals(that.log))
                return false;
        }

        return true;
    }

    /**
     * Unset: 1 * 8191 + 524287 = 532478. Set: 139262 * 8191 = 1140695042 plus log.hashCode(), with
     * any int overflow wrapping. Equal objects therefore hash the same, since equals uses the same
     * presence rule.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetLog()) ? 131071 : 524287);
        if (isSetLog())
            hashCode = hashCode * 8191 + log.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("logDebugEvent_args(");
        sb.append("log:");
        if (this.log == null) {
            sb.append("null");
        } else {
            // The log text is appended raw and unquoted, so commas or parentheses inside it blend
            // into the surrounding format.
            sb.append(this.log);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(protocol).read(protocol, this);
    }

    static {
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Byte 3 is Thrift's DEFAULT requirement level, and value type 11 marks a string.
        metaDataMap.put(BiddingCallbackApi$logDebugEvent_args._Fields.LOG, new FieldMetaData("log",  (byte)3, new FieldValueMetaData((byte)11)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        // Registers the map in Thrift's global FieldMetaData registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(BiddingCallbackApi$logDebugEvent_args.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {}

        @Override
        public IScheme getScheme(){
            return new StandardScheme();
        }
    }

    public static class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        private StandardScheme() {}

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // The stop marker, type 0, ends the struct; fields before it may come in any
                // order.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A non-string type under id 1 never reaches the break and falls through
                        // to default, so the value is skipped. A log absent from the input keeps
                        // its previous value.
                        if (schemeField.type == 11) {
                            struct.log = iprot.readString();
                            break;
                        }
                    default:
                        // Unknown ids are skipped with Integer.MAX_VALUE as the depth limit, so
                        // input with extra fields still decodes.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;

            oprot.writeStructBegin(BiddingCallbackApi$logDebugEvent_args.STRUCT_DESC);
            // A null log writes no field header; only the stop marker follows.
            if (struct.log != null) {
                oprot.writeFieldBegin(BiddingCallbackApi$logDebugEvent_args.LOG_FIELD_DESC);
                oprot.writeString(struct.log);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {}

        @Override
        public IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Positional encoding: a presence bitset, then the set values, with no ids or type headers.
     */
    public static class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        private TupleScheme() {}

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetLog()) {
                optionals.set(0);
            }
            // One presence bit, read back as readBitSet(1); the string follows only when the bit
            // is set.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetLog())
                oprot.writeString(struct.log);

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;

            BitSet incoming = iprot.readBitSet(1);
            // When bit 0 is clear, nothing further is read and log keeps its prior value.
            if (incoming.get(0)) {
                struct.log = iprot.readString();
            }
        }
    }

    public enum _Fields implements TFieldIdEnum
    {
        LOG((short) 1, "log");
        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();
            // Filled once from every constant at enum initialization; "log" is the only key.
            EnumSet.allOf(_Fields.class).forEach(_Fields->{
                BY_NAME.put(_Fields.fieldName, _Fields);
            });
        }

        public final String fieldName;

        _Fields(short fieldId, String fieldName) {
            this.fieldName = fieldName;
            this._thriftId = fieldId;
        }
        public final short _thriftId;

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

    }
}
