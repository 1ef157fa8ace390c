/*
 * Holds one optional nested HttpResponseData, success, as the Thrift struct httpGet_result and
 * converts it to and from Thrift protocols. scheme() picks a field-tagged or a positional encoding
 * from the protocol. In both, the nested value is encoded only when it is non-null, by passing the
 * same protocol to its own write or read. Java serialization encodes the whole struct with
 * TCompactProtocol instead of default field data. A static block registers the field metadata
 * globally, and _Fields ties id 0 to the name "success".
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

public class BiddingCallbackApi$httpGet_result extends StructBase implements TBase, Serializable, Cloneable, Comparable  {
    public static final TStruct STRUCT_DESC = new TStruct("httpGet_result");
    /**
     * Id 0 with type 12, Thrift's struct type. Both checks in StandardScheme.read must match this
     * descriptor for a written response to be read back.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short)0);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Null means no response is present; every presence check tests this reference directly.
     */
    public HttpResponseData success;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends IScheme> S scheme(TProtocol protocol) {
        return (S) (org.apache.thrift.scheme.StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Omits defaultWriteObject, so the serialized form is only the compact Thrift encoding.
     * readObject above decodes that same form and wraps any TException in an IOException.
     */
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
     * An unset success sorts before a set one, since Boolean false orders before true. Two set
     * responses are ordered by TBaseHelper.compareTo on the nested structs, and two unset ones
     * give 0.
     */
    public int compareTo(Object _other) {
        BiddingCallbackApi$httpGet_result other = (BiddingCallbackApi$httpGet_result)_other;
        if (!BiddingCallbackApi$httpGet_result.class.equals(other.getClass())) {
            return BiddingCallbackApi$httpGet_result.class.getName().compareTo(BiddingCallbackApi$httpGet_result.class.getName());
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
        if (!(_that instanceof BiddingCallbackApi$httpGet_result))
            return false;
        BiddingCallbackApi$httpGet_result that = (BiddingCallbackApi$httpGet_result)_that;
        if (this == that)
            return true;

        boolean this_present_success = true && this.isSetSuccess();
        boolean that_present_success = true && that.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success))
                return false;
            // Nested responses are compared field by field with their typed equals.
            if (!this.success.equals(that.success))
                return false;
        }

        return true;
    }

    /**
     * The value folds in success.hashCode(), so it shifts whenever the nested response's hash
     * does; mutating success while this object is a hash key breaks later lookups. With success
     * unset, the result is 1 * 8191 + 524287 = 532478.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
        if (isSetSuccess())
            hashCode = hashCode * 8191 + success.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("httpGet_result(");
        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            // Embeds the nested response's own toString; a missing response prints as
            // httpGet_result(success:null).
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
        Map<BiddingCallbackApi$httpGet_result._Fields, FieldMetaData> metaDataMap = new EnumMap<BiddingCallbackApi$httpGet_result._Fields, FieldMetaData>(BiddingCallbackApi$httpGet_result._Fields.class);
        // StructMetaData records HttpResponseData.class with type 12, so metadata consumers can
        // descend into the nested type. Byte 3 is Thrift's DEFAULT requirement level.
        metaDataMap.put(BiddingCallbackApi$httpGet_result._Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, HttpResponseData.class)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.addStructMetaDataMap(BiddingCallbackApi$httpGet_result.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {}

        @Override
        public IScheme getScheme()
        {
            return new StandardScheme();
        }
    }

    public static class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        private StandardScheme() {}

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_result struct = (BiddingCallbackApi$httpGet_result) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct; fields before it may come in any
                // order.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 0:
                        // A non-struct type under id 0 skips the break and falls through to
                        // default, where the value is discarded.
                        if (schemeField.type == 12) {
                            // A fresh object is built for every id 0 field read, so an existing
                            // response is replaced rather than merged into.
                            struct.success = new HttpResponseData();
                            struct.success.read(iprot);
                            break;
                        }
                    default:
                        // Unknown ids are skipped with Integer.MAX_VALUE as the depth limit, so
                        // extra fields from a peer do not stop decoding.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_result struct = (BiddingCallbackApi$httpGet_result) base;

            oprot.writeStructBegin(BiddingCallbackApi$httpGet_result.STRUCT_DESC);
            // A null response writes no field, leaving only the stop marker inside the struct.
            if (struct.success != null) {
                oprot.writeFieldBegin(BiddingCallbackApi$httpGet_result.SUCCESS_FIELD_DESC);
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

    public static class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        private TupleScheme() {}

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_result struct = (BiddingCallbackApi$httpGet_result) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetSuccess()) {
                optionals.set(0);
            }
            // One presence bit, matched by readBitSet(1) in read. The nested bytes follow only
            // when the bit is set, with no field header.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetSuccess())
                struct.success.write(oprot);

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_result struct = (BiddingCallbackApi$httpGet_result) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;

            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // Like the standard reader, builds a new response before reading into it. With the
                // bit clear, success keeps its prior value.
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
            // Built once at enum initialization; the only key is "success".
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
