package com.facebook.biddingkit.gen;

import g.a.a.a.m.b.k_2;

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
 * Thrift result struct for createFacebookBidder. It has one i32 return value, success, stored as
 * field id 0.
 */
public class BiddingApi$createFacebookBidder_result implements TBase, Serializable, Cloneable, Comparable {
    public static final i_2 STRUCT_DESC = new i_2("createFacebookBidder_result");
    /**
     * Type 8 is Thrift i32. Field id 0 is the slot Thrift uses for a method's return value.
     */
    public static final m.a.a.g.b SUCCESS_FIELD_DESC = new m.a.a.g.b("success", (byte)8, (short)0);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_resultStandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_resultTupleSchemeFactory();
    public int success;
    /**
     * Bit 0 records whether success was set, because an int field has no null state of its own.
     */
    public byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public static <S extends m.a.a.h.a> S getScheme(f_2 prot) {
        return (S) (m.a.a.h.c_2.class.equals(prot.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    public boolean isSetSuccess() {
        return k_2.a(this.__isset_bitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$createFacebookBidder_result other = (BiddingApi$createFacebookBidder_result)o;
        if(!BiddingApi$createFacebookBidder_result.class.equals(other.getClass())) {
            return BiddingApi$createFacebookBidder_result.class.getName().compareTo(BiddingApi$createFacebookBidder_result.class.getName());
        } else {
            int lastComparison = 0;
            // Unset orders before set. The values are compared only when both sides are set.
            lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if(lastComparison == 0) {
                if(this.isSetSuccess()) {
                    lastComparison = TBaseHelper.a(this.success, other.success);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            } else {
                return lastComparison;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof BiddingApi$createFacebookBidder_result)) {
            return false;
        }

        BiddingApi$createFacebookBidder_result that = (BiddingApi$createFacebookBidder_result)obj;
        // Equality and the hash below look only at the success value, not at its set bit.
        return this == that || this.success == that.success;
    }

    @Override
    public int hashCode() {
        // Example: success 5 hashes to 8196.
        return 8191 + this.success;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("createFacebookBidder_result(");
        sb.append("success:");
        sb.append(this.success);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void b(f_2 iprot) throws TException {
        getScheme(iprot).b(iprot, this);
    }

    @Override
    public void a(f_2 oprot) throws TException {
        getScheme(oprot).a(oprot, this);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.a(new m.a.a.g.a(new m.a.a.j.a(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The set bit is cleared before reading, since deserialization skips constructors and
            // the field initializer. A stream without success therefore reads back as unset.
            this.__isset_bitfield = 0;
            this.b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        EnumMap tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.a(BiddingApi$createFacebookBidder_result.class, metaDataMap);
    }

    public static class BiddingApi$createFacebookBidder_resultTupleSchemeFactory implements m.a.a.h.b {
        public BiddingApi$createFacebookBidder_resultTupleSchemeFactory() {
        }

        @Override
        public m.a.a.h.a a() {
            return new BiddingApi$createFacebookBidder_resultTupleScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_resultTupleScheme extends m.a.a.h.d_2 {
        public BiddingApi$createFacebookBidder_resultTupleScheme() {
        }

        @Override
        public void a(f_2 prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            j_2 oprot = (j_2)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetSuccess()) {
                optionals.set(0);
            }

            // One presence bit is written, and the value follows only when it is set. The reader
            // must read the same width of 1.
            oprot.a(optionals, 1);
            if(struct.isSetSuccess()) {
                oprot.a(struct.success);
            }

        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            j_2 iprot = (j_2)prot;
            BitSet incoming = iprot.e(1);
            if(incoming.get(0)) {
                struct.success = iprot.i();
                // The set bit is marked only after the value has been assigned, so isSetSuccess is
                // never true for a value that was never read.
                struct.__isset_bitfield = k_2.a(struct.__isset_bitfield, 0, true);
            }

        }
    }

    public static class BiddingApi$createFacebookBidder_resultStandardSchemeFactory implements m.a.a.h.b {
        public BiddingApi$createFacebookBidder_resultStandardSchemeFactory() {
        }

        @Override
        public m.a.a.h.a a() {
            return new BiddingApi$createFacebookBidder_resultStandardScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_resultStandardScheme extends m.a.a.h.c_2 {
        public BiddingApi$createFacebookBidder_resultStandardScheme() {
        }

        @Override
        public void b(f_2 iprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            iprot.t();

            while(true) {
                m.a.a.g.b schemeField = iprot.f();
                if(schemeField.b == 0) {
                    iprot.u();
                    return;
                }

                // Only id 0 with type 8 fills success. Any other id or type goes to g_2.a.
                switch(schemeField.c) {
                case 0:
                    if(schemeField.b == 8) {
                        struct.success = iprot.i();
                        struct.__isset_bitfield = k_2.a(struct.__isset_bitfield, 0, true);
                    } else {
                        g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                }

                iprot.g();
            }
        }

        @Override
        public void a(f_2 oprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_result struct = (BiddingApi$createFacebookBidder_result)base;
            oprot.a(BiddingApi$createFacebookBidder_result.STRUCT_DESC);
            // Unlike the args struct, presence here is the set bit, not a null check. A success of
            // 0 is still written if its bit is set.
            if(struct.isSetSuccess()) {
                oprot.a(BiddingApi$createFacebookBidder_result.SUCCESS_FIELD_DESC);
                oprot.a(struct.success);
                oprot.v();
            }

            oprot.w();
            oprot.A();
        }
    }

    public static enum _Fields {
        SUCCESS((short)0, "success");

        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
        }

        static {
            for(_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }
    }
}
