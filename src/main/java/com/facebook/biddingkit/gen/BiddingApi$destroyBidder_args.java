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
 * Argument struct for destroyBidder carrying one int field, bidderId, with field id 1 and wire
 * type 8.
 */
public class BiddingApi$destroyBidder_args implements TBase, Serializable, Cloneable, Comparable {
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public static final i_2 STRUCT_DESC = new i_2("destroyBidder_args");
    public static final m.a.a.g.b BIDDER_ID_FIELD_DESC = new m.a.a.g.b("bidderId", (byte) 8, (short) 1);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new BiddingApi$destroyBidder_argsStandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new BiddingApi$destroyBidder_argsTupleSchemeFactory();

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Wire type 8 is the same one the readers check before accepting bidderId.
        tmpMap.put(_Fields.BIDDER_ID, new FieldMetaData("bidderId", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.a(BiddingApi$destroyBidder_args.class, metaDataMap);
    }

    public int bidderId;
    /**
     * Bit 0 records whether bidderId was set, because an int field cannot hold null to mark
     * absence.
     */
    public byte __isset_bitfield = 0;

    public BiddingApi$destroyBidder_args() {
    }

    public boolean isSetBidderId() {
        return k_2.a(this.__isset_bitfield, 0);
    }

    public void setBidderIdIsSet(boolean value) {
        this.__isset_bitfield = k_2.a(this.__isset_bitfield, 0, value);
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof BiddingApi$destroyBidder_args) {
            BiddingApi$destroyBidder_args other = (BiddingApi$destroyBidder_args) that;
            // Compares only the value, so an unset field with value 0 equals a set field with
            // value 0, though compareTo orders them apart.
            return this == other || this.bidderId == other.bidderId;
        }
        return false;
    }

    public int hashCode() {
        // With a single field the hash is 8191 plus bidderId; for example, bidderId 5 gives 8196.
        // The set flag is not part of the hash.
        int hashCode = (1 * 8191) + this.bidderId;
        return hashCode;
    }

    public int compareTo(Object o) {
        BiddingApi$destroyBidder_args other = (BiddingApi$destroyBidder_args) o;
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        // Unset sorts before set, because false compares below true, before values are compared.
        int lastComparison = Boolean.valueOf(isSetBidderId()).compareTo(Boolean.valueOf(other.isSetBidderId()));
        if (lastComparison != 0)
            return lastComparison;
        if (isSetBidderId()) {
            lastComparison = TBaseHelper.a(this.bidderId, other.bidderId);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    public void a(f_2 oprot) throws TException {
        scheme(oprot).a(oprot, this);
    }

    public void b(f_2 iprot) throws TException {
        scheme(iprot).b(iprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("destroyBidder_args(");
        sb.append("bidderId:");
        sb.append(this.bidderId);
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            a(new m.a.a.g.a(new m.a.a.j.a(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization does not run the constructor, so the set flag is cleared before
            // reading.
            this.__isset_bitfield = (byte) 0;
            b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    public static <S extends m.a.a.h.a> S scheme(f_2 proto) {
        return (S) (m.a.a.h.c_2.class.equals(proto.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    public enum _Fields {
        BIDDER_ID((short) 1, "bidderId");

        public static final Map<String, _Fields> byName = new HashMap();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }

        public final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
        }
    }

    public static class BiddingApi$destroyBidder_argsStandardSchemeFactory
            implements m.a.a.h.b {
        public BiddingApi$destroyBidder_argsStandardSchemeFactory() {
        }

        public m.a.a.h.a a() {
            return new BiddingApi$destroyBidder_argsStandardScheme();
        }
    }

    public static class BiddingApi$destroyBidder_argsStandardScheme
            extends m.a.a.h.c_2 {
        public void b(f_2 iprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            iprot.t();
            while (true) {
                m.a.a.g.b schemeField = iprot.f();
                if (schemeField.b == 0)
                    break;
                switch (schemeField.c) {
                    case 1:
                        // An id match with the wrong wire type is skipped, leaving bidderId and
                        // its set flag unchanged.
                        if (schemeField.b == 8) {
                            struct.bidderId = iprot.i();
                            struct.setBidderIdIsSet(true);
                            break;
                        }
                        g_2.a(iprot, schemeField.b,
                                Integer.MAX_VALUE);
                        break;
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
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            oprot.a(BiddingApi$destroyBidder_args.STRUCT_DESC);
            oprot.a(BiddingApi$destroyBidder_args.BIDDER_ID_FIELD_DESC);
            // The standard writer always writes bidderId, even when the set flag is clear.
            oprot.a(struct.bidderId);
            oprot.v();
            oprot.w();
            oprot.A();
        }
    }

    public static class BiddingApi$destroyBidder_argsTupleSchemeFactory
            implements m.a.a.h.b {
        public BiddingApi$destroyBidder_argsTupleSchemeFactory() {
        }

        public m.a.a.h.a a() {
            return new BiddingApi$destroyBidder_argsTupleScheme();
        }
    }

    public static class BiddingApi$destroyBidder_argsTupleScheme
            extends m.a.a.h.d_2 {
        public void a(f_2 prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            j_2 oprot = (j_2) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetBidderId()) {
                optionals.set(0);
            }
            // A one-bit bitmap comes first; the value follows only when bit 0 is set, and the
            // reader must use the same width of 1.
            oprot.a(optionals, 1);
            if (struct.isSetBidderId()) {
                oprot.a(struct.bidderId);
            }
        }

        public void b(f_2 prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_args struct = (BiddingApi$destroyBidder_args) base;
            j_2 iprot = (j_2) prot;
            BitSet incoming = iprot.e(1);
            // When the bit is clear, bidderId keeps its current value and the set flag is left
            // unchanged.
            if (incoming.get(0)) {
                struct.bidderId = iprot.i();
                struct.setBidderIdIsSet(true);
            }
        }
    }
}
