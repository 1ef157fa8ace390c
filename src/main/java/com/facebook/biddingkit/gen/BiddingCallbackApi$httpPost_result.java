/*
 * Holds one optional HttpResponseData, success, as the Thrift struct httpPost_result and converts
 * it to and from Thrift protocols. scheme() chooses a field-tagged or a positional encoding. In
 * both, the nested struct is encoded only when it is non-null, by passing the same protocol to its
 * own write or read. Java serialization runs through TCompactProtocol rather than default field
 * data. Metadata for the single field is registered globally in a static block, and _Fields binds
 * id 0 to "success".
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;

public class BiddingCallbackApi$httpPost_result extends StructBase implements TBase, Serializable, Cloneable, Comparable  {
    public static final TStruct STRUCT_DESC = new TStruct("httpPost_result");
    /**
     * Id 0 with type 12, Thrift's struct type; StandardScheme.read accepts the response only under
     * this id and type.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short)0);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Null means no response; equals, hashCode, compareTo and both writers check this reference.
     */
    public HttpResponseData success;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends IScheme> S scheme(TProtocol protocol) {
        return (S) (org.apache.thrift.scheme.StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Decodes the TCompactProtocol bytes written by writeObject below, which skips
     * defaultWriteObject. Any TException surfaces as an IOException so Java serialization can
     * report it.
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

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Unset orders before set because Boolean false sorts first. With both set, the nested structs
     * are compared via TBaseHelper.compareTo, and two unset ones give 0.
     */
    public int compareTo(Object _other) {
        BiddingCallbackApi$httpPost_result other = (BiddingCallbackApi$httpPost_result)_other;
        if (!BiddingCallbackApi$httpPost_result.class.equals(other.getClass())) {
            return BiddingCallbackApi$httpPost_result.class.getName().compareTo(BiddingCallbackApi$httpPost_result.class.getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        if (!(_that instanceof BiddingCallbackApi$httpPost_result))
            return false;
        BiddingCallbackApi$httpPost_result that = (BiddingCallbackApi$httpPost_result)_that;
        if (this == that)
            return true;

        boolean this_present_success = true && this.isSetSuccess();
        boolean that_present_success = true && that.isSetSuccess();
        // Two results with no response are equal; a present response against an absent one is
        // never equal.
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success))
                return false;
            // equals compares the nested response field by field.
            if (!this.success.equals(that.success))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Unset gives 1 * 8191 + 524287 = 532478. Set gives 139262 * 8191 plus success.hashCode(),
        // wrapping on int overflow, so mutating the nested struct changes this hash.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
        if (isSetSuccess())
            hashCode = hashCode * 8191 + success.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        // A missing response prints as httpPost_result(success:null); a present one embeds its own
        // toString.
        StringBuilder sb = new StringBuilder("httpPost_result(");
        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(protocol).read(protocol, this);
    }

    static {
        Map<BiddingCallbackApi$httpPost_result._Fields, FieldMetaData> metaDataMap = new EnumMap<>(BiddingCallbackApi$httpPost_result._Fields.class);
        // The StructMetaData records HttpResponseData.class so metadata consumers can walk into
        // the nested fields. Byte 3 is Thrift's DEFAULT requirement level.
        metaDataMap.put(BiddingCallbackApi$httpPost_result._Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, HttpResponseData.class)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.addStructMetaDataMap(BiddingCallbackApi$httpPost_result.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {}

        @Override
        public IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        private StandardScheme() {}

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // The stop marker (type 0) ends the field loop.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 0:
                        // A mismatched type under id 0 misses the break and falls through to
                        // default, which discards the value.
                        if (schemeField.type == 12) {
                            // Each id 0 field builds a fresh response, replacing any earlier one.
                            // A response absent from the input leaves success as it was.
                            struct.success = new HttpResponseData();
                            struct.success.read(iprot);
                            break;
                        }
                    default:
                        // Unknown ids are skipped, with Integer.MAX_VALUE as the nesting limit, so
                        // fields added by a peer do not break decoding.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;

            oprot.writeStructBegin(BiddingCallbackApi$httpPost_result.STRUCT_DESC);
            // A null response means no field header at all; only the stop marker is written.
            if (struct.success != null) {
                oprot.writeFieldBegin(BiddingCallbackApi$httpPost_result.SUCCESS_FIELD_DESC);
                struct.success.write(oprot);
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
     * Positional encoding with no field headers: a presence bitset followed by the set value, so
     * both ends must share the same field list.
     */
    public static class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        private TupleScheme() {}

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetSuccess()) {
                optionals.set(0);
            }
            // Writes a single presence bit that read() consumes with readBitSet(1), followed by
            // the nested bytes only when set.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetSuccess())
                struct.success.write(oprot);

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;

            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // Creates a new response object before reading into it; a clear bit leaves success
                // unchanged.
                struct.success = new HttpResponseData();
                struct.success.read(iprot);
            }
        }
    }

    public enum _Fields implements TFieldIdEnum
    {
        SUCCESS((short) 0, "success");

        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();
            // Filled once when the enum initializes; "success" is its only key.
            EnumSet.allOf(_Fields.class).forEach(_Fields -> BY_NAME.put(_Fields.fieldName, _Fields));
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
