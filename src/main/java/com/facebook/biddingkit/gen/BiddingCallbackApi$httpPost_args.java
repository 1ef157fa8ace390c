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
 * Argument struct for httpPost, with optional string fields url (id 1) and contents (id 2).
 */
public class BiddingCallbackApi$httpPost_args implements TBase, Serializable, Cloneable, Comparable {
    public static final i_2 STRUCT_DESC = new i_2("httpPost_args");
    public static final m.a.a.g.b URL_FIELD_DESC = new m.a.a.g.b("url", (byte) 11, (short)1);
    public static final m.a.a.g.b CONTENTS_FIELD_DESC = new m.a.a.g.b("contents", (byte) 11, (short)2);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    public String url;
    public String contents;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            // Reads the struct through the Thrift reader; a TException is rethrown as an
            // IOException.
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            // Writes in the same protocol that readObject reads.
            a(new m.a.a.g.a(new m.a.a.j.a(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void a(f_2 protocol) throws TException {
        scheme(protocol).a(protocol, this);
    }

    public boolean isSetContents() {
        return this.contents != null;
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    public int compareTo( Object _other) {
        BiddingCallbackApi$httpPost_args other = (BiddingCallbackApi$httpPost_args)_other;
        if (!BiddingCallbackApi$httpPost_args.class.equals(other.getClass())) {
            // This always returns 0, because the same class name is compared with itself.
            return BiddingCallbackApi$httpPost_args.class.getName().compareTo(BiddingCallbackApi$httpPost_args.class.getName());
        }

        int lastComparison = 0;

        // Fields are compared in id order, url first and then contents; the first difference
        // decides.
        lastComparison = Boolean.valueOf(this.isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetUrl()) {
            lastComparison = TBaseHelper.a(this.url, other.url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // An unset contents sorts before a set one.
        lastComparison = Boolean.valueOf(this.isSetContents()).compareTo(other.isSetContents());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetContents()) {
            lastComparison = TBaseHelper.a(this.contents, other.contents);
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
        if (!(_that instanceof BiddingCallbackApi$httpPost_args))
            return false;
        BiddingCallbackApi$httpPost_args that = (BiddingCallbackApi$httpPost_args)_that;
        if (this == that)
            return true;

        // A field that is null on both sides counts as matching; a field that is null on one side
        // only does not.
        boolean this_present_url = true && this.isSetUrl();
        boolean that_present_url = true && that.isSetUrl();
        if (this_present_url || that_present_url) {
            if (!(this_present_url && that_present_url))
                return false;
            if (!this.url.equals(that.url))
                return false;
        }

        boolean this_present_contents = true && this.isSetContents();
        boolean that_present_contents = true && that.isSetContents();
        if (this_present_contents || that_present_contents) {
            if (!(this_present_contents && that_present_contents))
                return false;
            if (!this.contents.equals(that.contents))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;

        // Each field adds a presence marker and, when set, its own hash. For example, with both
        // fields unset the hash is (1 * 8191 + 524287) * 8191 + 524287, computed with int
        // overflow.
        hashCode = hashCode * 8191 + ((isSetUrl()) ? 131071 : 524287);
        if (isSetUrl())
            hashCode = hashCode * 8191 + url.hashCode();

        hashCode = hashCode * 8191 + ((isSetContents()) ? 131071 : 524287);
        if (isSetContents())
            hashCode = hashCode * 8191 + contents.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("httpPost_args(");
        sb.append("url:");
        if (this.url == null) {
            sb.append("null");
        } else {
            sb.append(this.url);
        }
        sb.append(", ");
        sb.append("contents:");
        if (this.contents == null) {
            sb.append("null");
        } else {
            sb.append(this.contents);
        }
        sb.append(")");
        return sb.toString();
    }

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends m.a.a.h.a> S scheme(f_2 protocol) {
        // Builds a fresh scheme per call, standard or tuple, according to the protocol's scheme
        // class.
        return (S) (m.a.a.h.c_2.class.equals(protocol.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    @Override
    public void b(f_2 protocol) throws TException {
        scheme(protocol).b(protocol, this);
    }

    static {
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Both fields are declared with type code 11, the type the reader checks for.
        metaDataMap.put(BiddingCallbackApi$httpPost_args._Fields.URL, new FieldMetaData("url",  (byte)3, new FieldValueMetaData((byte)11)));
        metaDataMap.put(BiddingCallbackApi$httpPost_args._Fields.CONTENTS, new FieldMetaData("contents",  (byte)3, new FieldValueMetaData((byte)11)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.a(BiddingCallbackApi$httpPost_args.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements m.a.a.h.b {
        private StandardSchemeFactory() {}

        @Override
        public m.a.a.h.a a(){
            return new BiddingCallbackApi$com.facebook.biddingkit.gen.StandardScheme();
        }
    }

    public static class StandardScheme extends m.a.a.h.c_2 {
        private StandardScheme() {}

        @Override
        public void b(f_2 iprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;
            iprot.t();
            while (true) {
                m.a.a.g.b schemeField = iprot.f();
                if (schemeField.b == 0) {
                    break;
                }
                switch (schemeField.c) {
                    case 1:
                        // Unlike the other structs, a type mismatch is skipped explicitly here
                        // instead of by fall-through; either way the mismatched value is
                        // discarded.
                        if (schemeField.b == 11) {
                            struct.url = iprot.s();
                        } else {
                            g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (schemeField.b == 11) {
                            struct.contents = iprot.s();
                        } else {
                            g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        // Unknown ids are skipped so that the loop stays aligned with the stream.
                        g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                        break;
                }
                iprot.g();
            }
            iprot.u();
        }

        @Override
        public void a(f_2 oprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;

            oprot.a(BiddingCallbackApi$httpPost_args.STRUCT_DESC);
            // Null fields are omitted, and the reader leaves them null.
            if (struct.url != null) {
                oprot.a(BiddingCallbackApi$httpPost_args.URL_FIELD_DESC);
                oprot.a(struct.url);
                oprot.v();
            }
            if (struct.contents != null) {
                oprot.a(BiddingCallbackApi$httpPost_args.CONTENTS_FIELD_DESC);
                oprot.a(struct.contents);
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
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;
            j_2 oprot = (j_2) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) {
                optionals.set(0);
            }
            if (struct.isSetContents()) {
                optionals.set(1);
            }
            // Bit 0 stands for url and bit 1 for contents. The width of 2 and the order
            // url-then-contents must match b below.
            oprot.a(optionals, 2);
            if (struct.isSetUrl())
                oprot.a(struct.url);
            if (struct.isSetContents())
                oprot.a(struct.contents);
        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;
            j_2 iprot = (j_2) prot;

            // The values are read in the same order they were written: url first, then contents.
            BitSet incoming = iprot.e(2);
            if (incoming.get(0)) {
                struct.url = iprot.s();
            }
            if (incoming.get(1)) {
                struct.contents = iprot.s();
            }
        }
    }

    /**
     * Field names mapped to ids 1 and 2.
     */
    public enum _Fields
    {
        URL((short) 1, "url"),
        CONTENTS((short) 2, "contents");

        public static final Map<String, _Fields> BY_NAME = new HashMap<>();

        static {
            EnumSet.allOf(_Fields.class).forEach(_Fields -> BY_NAME.put(_Fields.fieldName, _Fields));
        }

        public final String fieldName;

        _Fields(short fieldId, String fieldName) {
            this.fieldName = fieldName;
        }
    }
}
