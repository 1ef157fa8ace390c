package com.facebook.biddingkit.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;

/**
 * Result struct for destroyBidder with no fields; every instance carries the same empty value.
 */
public class BiddingApi$destroyBidder_result implements TBase, Serializable, Cloneable, Comparable {
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public static final i_2 STRUCT_DESC = new i_2("destroyBidder_result");
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new BiddingApi$destroyBidder_resultTupleSchemeFactory();
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new BiddingApi$destroyBidder_resultStandardSchemeFactory();

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // The map is empty because _Fields has no constants, yet it is still registered for this
        // class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.a(BiddingApi$destroyBidder_result.class, metaDataMap);
    }

    public BiddingApi$destroyBidder_result() {
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        // All instances are equal because there is no state; only null and other types are
        // unequal.
        if (that instanceof BiddingApi$destroyBidder_result)
            return true;
        return false;
    }

    public int hashCode() {
        // Constant hash matches equals, where every instance equals every other.
        return 1;
    }

    public int compareTo(Object o) {
        // Throws ClassCastException for an argument of another type before the class-name check is
        // reached.
        BiddingApi$destroyBidder_result other = (BiddingApi$destroyBidder_result) o;
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        return 0;
    }

    public void a(f_2 oprot) throws TException {
        scheme(oprot).a(oprot, this);
    }

    public void b(f_2 iprot) throws TException {
        scheme(iprot).b(iprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("destroyBidder_result(");
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization carries the Thrift encoding of the empty struct.
            a(new m.a.a.g.a(new m.a.a.j.a(out)));
        } catch (TException te) {
            // Wrapped because writeObject can only declare IOException.
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    public static <S extends m.a.a.h.a> S scheme(f_2 proto) {
        return (S) (m.a.a.h.c_2.class.equals(proto.a()) ? STANDARD_SCHEME_FACTORY :
                TUPLE_SCHEME_FACTORY).a();
    }

    public enum _Fields {
        ;

        public static final Map<String, _Fields> byName = new HashMap();

        static {
            // The struct has no fields, so this loop never adds anything.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(null, field);
            }
        }
    }

    public static class BiddingApi$destroyBidder_resultStandardSchemeFactory
            implements m.a.a.h.b {
        public BiddingApi$destroyBidder_resultStandardSchemeFactory() {
        }

        public m.a.a.h.a a() {
            return new BiddingApi$destroyBidder_resultStandardScheme();
        }
    }

    public static class BiddingApi$destroyBidder_resultStandardScheme
            extends m.a.a.h.c_2 {
        public void b(f_2 iprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            iprot.t();
            while (true) {
                // Reading stops at field type 0; every other field is skipped by its wire type so
                // that extra fields still decode.
                m.a.a.g.b schemeField = iprot.f();
                if (schemeField.b == 0)
                    break;
                switch (schemeField.c) {
                    default:
                        g_2.a(iprot, schemeField.b,
                                Integer.MAX_VALUE);
                }
                iprot.g();
            }
            iprot.u();
        }

        public void a(f_2 oprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            oprot.a(BiddingApi$destroyBidder_result.STRUCT_DESC);
            // Only the stop marker is written between struct begin and end.
            oprot.w();
            oprot.A();
        }
    }

    public static class BiddingApi$destroyBidder_resultTupleSchemeFactory
            implements m.a.a.h.b {
        public BiddingApi$destroyBidder_resultTupleSchemeFactory() {
        }

        public m.a.a.h.a a() {
            return new BiddingApi$destroyBidder_resultTupleScheme();
        }
    }

    public static class BiddingApi$destroyBidder_resultTupleScheme
            extends m.a.a.h.d_2 {
        public void a(f_2 prot, TBase base)
                throws TException {
            // With no fields, the tuple encoding is empty both ways.
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            j_2 oprot = (j_2) prot;
        }

        public void b(f_2 prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            j_2 iprot = (j_2) prot;
        }
    }
}
