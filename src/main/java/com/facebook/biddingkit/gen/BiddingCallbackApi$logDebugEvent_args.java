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
 * Argument struct for logDebugEvent, with one optional string field, log, under field id 1.
 */
public class BiddingCallbackApi$logDebugEvent_args implements TBase, Serializable, Cloneable, Comparable  {
    public static final i_2 STRUCT_DESC = new i_2("logDebugEvent_args");
    public static final m.a.a.g.b LOG_FIELD_DESC = new m.a.a.g.b("log", (byte) 11, (short)1);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    public String log;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends m.a.a.h.a> S scheme(f_2 protocol) {
        // A fresh scheme per call, chosen by the protocol's scheme class.
        return (S) (m.a.a.h.c_2.class.equals(protocol.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            // Java deserialization reads with the Thrift protocol and turns a TException into an
            // IOException.
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            // Java serialization writes with the same protocol used on read.
            a(new m.a.a.g.a(new m.a.a.j.a(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void a(f_2 protocol) throws TException {
        scheme(protocol).a(protocol, this);
    }

    public boolean isSetLog() {
        return this.log != null;
    }

    @Override
    public int compareTo(Object _other) {
        BiddingCallbackApi$logDebugEvent_args other = (BiddingCallbackApi$logDebugEvent_args)_other;
        if (!BiddingCallbackApi$logDebugEvent_args.class.equals(other.getClass())) {
            // Always 0, since the class name is compared with itself.
            return BiddingCallbackApi$logDebugEvent_args.class.getName().compareTo(BiddingCallbackApi$logDebugEvent_args.class.getName());
        }

        int lastComparison = 0;

        // An unset log sorts before a set one.
        lastComparison = Boolean.valueOf(isSetLog()).compareTo(other.isSetLog());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLog()) {
            lastComparison = TBaseHelper.a(this.log, other.log);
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
        if (!(_that instanceof BiddingCallbackApi$logDebugEvent_args))
            return false;
        BiddingCallbackApi$logDebugEvent_args that = (BiddingCallbackApi$logDebugEvent_args)_that;
        if (this == that)
            return true;

        boolean this_present_log = true && this.isSetLog();
        boolean that_present_log = true && that.isSetLog();
        // Logs that are null on both sides count as equal.
        if (this_present_log || that_present_log) {
            if (!(this_present_log && that_present_log))
                return false;
            if (!this.log.equals(that.log))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;

        // For example, an unset log gives 1 * 8191 + 524287 = 532478.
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
            sb.append(this.log);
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
        // The log field is recorded with type code 11, matching the descriptor.
        metaDataMap.put(BiddingCallbackApi$logDebugEvent_args._Fields.LOG, new FieldMetaData("log",  (byte)3, new FieldValueMetaData((byte)11)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.a(BiddingCallbackApi$logDebugEvent_args.class, META_DATA_MAP);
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
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;
            iprot.t();
            while (true) {
                m.a.a.g.b schemeField = iprot.f();
                if (schemeField.b == 0) {
                    break;
                }
                switch (schemeField.c) {
                    case 1:
                        // A wrong type falls through to default and is skipped.
                        if (schemeField.b == 11) {
                            struct.log = iprot.s();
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
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;

            oprot.a(BiddingCallbackApi$logDebugEvent_args.STRUCT_DESC);
            // A null log is omitted from the output.
            if (struct.log != null) {
                oprot.a(BiddingCallbackApi$logDebugEvent_args.LOG_FIELD_DESC);
                oprot.a(struct.log);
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
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;
            j_2 oprot = (j_2) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetLog()) {
                optionals.set(0);
            }
            // The presence bit width of 1 must match e(1) in b.
            oprot.a(optionals, 1);
            if (struct.isSetLog())
                oprot.a(struct.log);

        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_args struct = (BiddingCallbackApi$logDebugEvent_args) base;
            j_2 iprot = (j_2) prot;

            BitSet incoming = iprot.e(1);
            // The log string follows only when bit 0 is set.
            if (incoming.get(0)) {
                struct.log = iprot.s();
            }
        }
    }

    public enum _Fields
    {
        LOG((short) 1, "log");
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
