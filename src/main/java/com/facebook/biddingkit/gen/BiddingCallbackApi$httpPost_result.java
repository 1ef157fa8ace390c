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

import m.a.a.g.f_2;
import m.a.a.g.g_2;
import m.a.a.g.i_2;
import m.a.a.g.j_2;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;

/**
 * Result struct for httpPost; success holds the HttpResponseData under field id 0.
 */
public class BiddingCallbackApi$httpPost_result implements TBase, Serializable, Cloneable, Comparable  {
    public static final i_2 STRUCT_DESC = new i_2("httpPost_result");
    public static final m.a.a.g.b SUCCESS_FIELD_DESC = new m.a.a.g.b("success", (byte) 12, (short)0);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    public HttpResponseData success;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends m.a.a.h.a> S scheme(f_2 protocol) {
        // Chooses between the standard and tuple schemes by the protocol's scheme class, making a
        // new scheme each time.
        return (S) (m.a.a.h.c_2.class.equals(protocol.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            // Deserializes through the Thrift reader; a TException becomes an IOException.
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            // Serializes through the Thrift writer so that readObject can read it back.
            a(new m.a.a.g.a(new m.a.a.j.a(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void a(f_2 protocol) throws TException {
        scheme(protocol).a(protocol, this);
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    public int compareTo(Object _other) {
        BiddingCallbackApi$httpPost_result other = (BiddingCallbackApi$httpPost_result)_other;
        if (!BiddingCallbackApi$httpPost_result.class.equals(other.getClass())) {
            // Compares this class's name with itself, so the result is always 0.
            return BiddingCallbackApi$httpPost_result.class.getName().compareTo(BiddingCallbackApi$httpPost_result.class.getName());
        }

        int lastComparison = 0;

        // An absent success sorts first.
        lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetSuccess()) {
            lastComparison = TBaseHelper.a(this.success, other.success);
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
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success))
                return false;
            // deepEquals is used on the nested response.
            if (!this.success.deepEquals(that.success))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;

        // For example, with success unset the hash is 1 * 8191 + 524287 = 532478.
        hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
        if (isSetSuccess())
            hashCode = hashCode * 8191 + success.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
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
    public void b(f_2 protocol) throws TException {
        scheme(protocol).b(protocol, this);
    }

    static {
        Map<BiddingCallbackApi$httpPost_result._Fields, FieldMetaData> metaDataMap = new EnumMap<>(BiddingCallbackApi$httpPost_result._Fields.class);
        // Type code 12 marks a nested HttpResponseData struct.
        metaDataMap.put(BiddingCallbackApi$httpPost_result._Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, HttpResponseData.class)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.a(BiddingCallbackApi$httpPost_result.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements m.a.a.h.b {
        private StandardSchemeFactory() {}

        @Override
        public m.a.a.h.a a() {
            return new BiddingCallbackApi$com.facebook.biddingkit.gen.StandardScheme();
        }
    }

    public static class StandardScheme extends m.a.a.h.c_2 {
        private StandardScheme() {}

        @Override
        public void b(f_2 iprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;
            iprot.t();
            while (true) {
                m.a.a.g.b schemeField = iprot.f();
                if (schemeField.b == 0) {
                    break;
                }
                switch (schemeField.c) {
                    case 0:
                        // A wrong type falls through to default, where the value is skipped.
                        if (schemeField.b == 12) {
                            // A new instance is made before each read, so old data is replaced
                            // rather than merged.
                            struct.success = new HttpResponseData();
                            struct.success.b(iprot);
                            break;
                        }
                    default:
                        g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                        break;
                }
                iprot.g();
            }
            iprot.u();
        }

        @Override
        public void a(f_2 oprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;

            oprot.a(BiddingCallbackApi$httpPost_result.STRUCT_DESC);
            // A null success writes only the struct header and stop marker.
            if (struct.success != null) {
                oprot.a(BiddingCallbackApi$httpPost_result.SUCCESS_FIELD_DESC);
                struct.success.a(oprot);
                oprot.v();
            }
            oprot.w();
            oprot.A();
        }
    }

    public static class TupleSchemeFactory implements m.a.a.h.b {
        private TupleSchemeFactory() {}

        @Override
        public m.a.a.h.a a() {
            return new BiddingCallbackApi$com.facebook.biddingkit.gen.TupleScheme();
        }
    }

    public static class TupleScheme extends m.a.a.h.d_2 {
        private TupleScheme() {}

        @Override
        public void a(f_2 prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;
            j_2 oprot = (j_2) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetSuccess()) {
                optionals.set(0);
            }
            // The bit width of 1 must match e(1) on the read side.
            oprot.a(optionals, 1);
            if (struct.isSetSuccess())
                struct.success.a(oprot);

        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_result struct = (BiddingCallbackApi$httpPost_result) base;
            j_2 iprot = (j_2) prot;

            BitSet incoming = iprot.e(1);
            if (incoming.get(0)) {
                // The nested struct is read only when bit 0 is set.
                struct.success = new HttpResponseData();
                struct.success.b(iprot);
            }
        }
    }

    public enum _Fields
    {
        SUCCESS((short) 0, "success");

        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();
            EnumSet.allOf(_Fields.class).forEach(_Fields -> BY_NAME.put(_Fields.fieldName, _Fields));
        }

        public final String fieldName;

        _Fields(short fieldId, String fieldName) {
            this.fieldName = fieldName;
        }
    }
}
