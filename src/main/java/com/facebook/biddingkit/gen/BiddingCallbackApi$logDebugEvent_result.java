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
 * Empty result struct for logDebugEvent; it carries no fields.
 */
public class BiddingCallbackApi$logDebugEvent_result implements TBase, Serializable, Cloneable, Comparable  {
    public static final i_2 STRUCT_DESC = new i_2("logDebugEvent_result");
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends m.a.a.h.a> S scheme(f_2 protocol) {
        return (S) (m.a.a.h.c_2.class.equals(protocol.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            // Reads through the Thrift reader, which here only consumes the empty struct.
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            // Writes the empty struct through the Thrift writer.
            a(new m.a.a.g.a(new m.a.a.j.a(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void a(f_2 protocol) throws TException {
        scheme(protocol).a(protocol, this);
    }

    @Override
    public void b(f_2 protocol) throws TException {
        scheme(protocol).b(protocol, this);
    }

    public int compareTo(Object _other) {
        BiddingCallbackApi$logDebugEvent_result other = (BiddingCallbackApi$logDebugEvent_result)_other;
        if (!BiddingCallbackApi$logDebugEvent_result.class.equals(other.getClass())) {
            // Always returns 0. Since there are no fields, any two instances compare as equal.
            return BiddingCallbackApi$logDebugEvent_result.class.getName().compareTo(BiddingCallbackApi$logDebugEvent_result.class.getName());
        }

        return 0;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        // With no fields, every instance equals every other.
        if (_that instanceof BiddingCallbackApi$logDebugEvent_result)
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the constant 1, consistent with all instances being equal.
        int hashCode = 1;

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("logDebugEvent_result(");
        sb.append(")");
        return sb.toString();
    }

    static {
        // The metadata map stays empty because there are no fields.
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.a(BiddingCallbackApi$logDebugEvent_result.class, META_DATA_MAP);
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
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;
            iprot.t();
            while (true) {
                m.a.a.g.b schemeField = iprot.f();
                if (schemeField.b == 0) {
                    break;
                }
                // Every field found is unknown to this struct and is skipped.
                switch (schemeField.c) {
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
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;

            oprot.a(BiddingCallbackApi$logDebugEvent_result.STRUCT_DESC);
            // Only the struct header and stop marker are written.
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
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;
            // The tuple form writes nothing, since there is no presence bitset and no values.
            j_2 oprot = (j_2) prot;
        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;
            // Nothing is read, which matches the empty write above.
            j_2 iprot = (j_2) prot;
        }
    }

    public enum _Fields
    {
        /**
         * No constants, so the enum has no values.
         */
        ;

        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();
            // The result has no fields, so this never adds anything.
            EnumSet.allOf(_Fields.class).forEach(_Fields->{
                BY_NAME.put(null, _Fields);
            });
        }
    }
}
