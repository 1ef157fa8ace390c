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
import org.apache.thrift.meta_data.FieldValueMetaData;

/**
 * Argument struct for the httpGet call, with one optional string field, url, carried under field
 * id 1.
 */
public class BiddingCallbackApi$httpGet_args implements TBase, Serializable, Cloneable, Comparable  {
    public static final i_2 STRUCT_DESC = new i_2("httpGet_args");
    public static final m.a.a.g.b URL_FIELD_DESC = new m.a.a.g.b("url", (byte) 11, (short)1);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    public String url;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends m.a.a.h.a> S scheme(f_2 protocol) {
        // The choice is made on the protocol's scheme class alone, and a new scheme object is
        // built on every call.
        return (S) (m.a.a.h.c_2.class.equals(protocol.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            // Java deserialization is routed through the Thrift reader, so the stream must hold
            // bytes written by writeObject below; a TException comes out as an IOException.
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            // Java serialization writes the struct with the same protocol that readObject uses,
            // keeping the two sides in step.
            a(new m.a.a.g.a(new m.a.a.j.a(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void a(f_2 protocol) throws TException {
        scheme(protocol).a(protocol, this);
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    public int compareTo(Object _other) {
        BiddingCallbackApi$httpGet_args other = (BiddingCallbackApi$httpGet_args)_other;
        if (!BiddingCallbackApi$httpGet_args.class.equals(other.getClass())) {
            // Both names are of this class, so this always yields 0; objects of another class
            // compare as equal here.
            return BiddingCallbackApi$httpGet_args.class.getName().compareTo(BiddingCallbackApi$httpGet_args.class.getName());
        }

        int lastComparison = 0;

        // An unset url sorts before a set one, because false compares below true.
        lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUrl()) {
            // Reached only when both urls are set, since the presence check above returned on any
            // mismatch.
            lastComparison = TBaseHelper.a(url, other.url);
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
        if (!(_that instanceof BiddingCallbackApi$httpGet_args))
            return false;
        BiddingCallbackApi$httpGet_args that = (BiddingCallbackApi$httpGet_args)_that;
        if (this == that)
            return true;

        // A null url counts as unset, so two structs that both lack a url are equal.
        boolean this_present_url = true && this.isSetUrl();
        boolean that_present_url = true && that.isSetUrl();
        if (this_present_url || that_present_url) {
            if (!(this_present_url && that_present_url))
                return false;
            if (!this.url.equals(that.url))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;

        // The presence marker keeps an unset url from hashing like a set one. For example, with
        // url unset the hash is 1 * 8191 + 524287 = 532478.
        hashCode = hashCode * 8191 + ((isSetUrl()) ? 131071 : 524287);
        if (isSetUrl())
            hashCode = hashCode * 8191 + url.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("httpGet_args(");
        sb.append("url:");
        if (this.url == null) {
            sb.append("null");
        } else {
            sb.append(this.url);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void b(f_2 protocol) throws TException {
        scheme(protocol).b(protocol, this);
    }

    static {
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The url field is recorded with type code 11, the same type the field descriptor and the
        // reader check for.
        metaDataMap.put(BiddingCallbackApi$httpGet_args._Fields.URL, new FieldMetaData("url",  (byte)3, new FieldValueMetaData((byte)11)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        // Registers this map under the class so generic Thrift code can look up the field
        // metadata.
        FieldMetaData.a(BiddingCallbackApi$httpGet_args.class, META_DATA_MAP);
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
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;
            iprot.t();
            while (true) {
                m.a.a.g.b schemeField = iprot.f();
                // A field type of 0 marks the end of the struct.
                if (schemeField.b == 0) {
                    break;
                }
                switch (schemeField.c) {
                    case 1:
                        // If the type does not match, control falls through to default, and the
                        // value is skipped rather than read as the wrong type.
                        if (schemeField.b == 11) {
                            struct.url = iprot.s();
                            break;
                        }
                    default:
                        // Unknown field ids are skipped, so data from a newer schema still reads.
                        g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                        break;
                }
                iprot.g();
            }
            iprot.u();
        }

        @Override
        public void a(f_2 oprot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;

            oprot.a(BiddingCallbackApi$httpGet_args.STRUCT_DESC);
            // A null url is left out entirely, and the reader then leaves the field null.
            if (struct.url != null) {
                oprot.a(BiddingCallbackApi$httpGet_args.URL_FIELD_DESC);
                oprot.a(struct.url);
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
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;
            j_2 oprot = (j_2) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) {
                optionals.set(0);
            }
            // The bitset width of 1 has to match iprot.e(1) on the read side, or the stream goes
            // out of step.
            oprot.a(optionals, 1);
            if (struct.isSetUrl())
                oprot.a(struct.url);

        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;
            j_2 iprot = (j_2) prot;

            // Bit 0 says whether a url string follows.
            BitSet incoming = iprot.e(1);
            if (incoming.get(0)) {
                struct.url = iprot.s();
            }
        }
    }

    /**
     * Maps field names to field ids; BY_NAME gives lookup by name.
     */
    public enum _Fields
    {
        URL((short) 1, "url");

        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();

            EnumSet.allOf(_Fields.class).forEach(_Fields->{
                BY_NAME.put(_Fields.fieldName, _Fields);
            });
        }

        public final String fieldName;

        _Fields(short fieldId, String fieldName) {
            this.fieldName = fieldName;
        }
    }
}
