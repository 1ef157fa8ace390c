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
 * Thrift argument struct for destroyAuction. It carries a single i32 field, auctionId, under field
 * id 1.
 */
public class BiddingApi$destroyAuction_args implements TBase, Serializable, Cloneable, Comparable {
    public static final i_2 STRUCT_DESC = new i_2("destroyAuction_args");
    /**
     * Type 8 is Thrift i32 and 1 is the field id. The reader's case 1 and type check must agree
     * with this.
     */
    public static final m.a.a.g.b AUCTION_ID_FIELD_DESC = new m.a.a.g.b("auctionId", (byte)8, (short)1);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new BiddingApi$destroyAuction_argsStandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new BiddingApi$destroyAuction_argsTupleSchemeFactory();
    public int auctionId;
    /**
     * Bit 0 is the only slot in use and tracks whether auctionId was set. Zero is also a valid id,
     * so the value alone cannot show presence.
     */
    public byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public static <S extends m.a.a.h.a> S getScheme(f_2 prot) {
        return (S) (m.a.a.h.c_2.class.equals(prot.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    /**
     * Call this after assigning auctionId, or the tuple scheme will treat the field as absent and
     * drop it.
     */
    public void setAuctionIdIsSet(boolean value) {
        this.__isset_bitfield = k_2.a(this.__isset_bitfield, 0, value);
    }

    public boolean isSetAuctionId() {
        return k_2.a(this.__isset_bitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$destroyAuction_args other = (BiddingApi$destroyAuction_args)o;
        if(!BiddingApi$destroyAuction_args.class.equals(other.getClass())) {
            return BiddingApi$destroyAuction_args.class.getName().compareTo(BiddingApi$destroyAuction_args.class.getName());
        } else {
            int lastComparison = 0;
            // Set sorts after unset, and the ids are compared only when both are set.
            lastComparison = Boolean.valueOf(this.isSetAuctionId()).compareTo(Boolean.valueOf(other.isSetAuctionId()));
            if(lastComparison == 0) {
                if(this.isSetAuctionId()) {
                    lastComparison = TBaseHelper.a(this.auctionId, other.auctionId);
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
        if(!(obj instanceof BiddingApi$destroyAuction_args)) {
            return false;
        }

        BiddingApi$destroyAuction_args that = (BiddingApi$destroyAuction_args)obj;
        return this == that || this.auctionId == that.auctionId;
    }

    @Override
    public int hashCode() {
        // Example: auctionId 7 hashes to 8198. The set bit does not affect the hash.
        return 8191 + this.auctionId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("destroyAuction_args(");
        sb.append("auctionId:");
        sb.append(this.auctionId);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void a(f_2 oprot) throws TException {
        getScheme(oprot).a(oprot, this);
    }

    @Override
    public void b(f_2 iprot) throws TException {
        getScheme(iprot).b(iprot, this);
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
            // The bit is reset because the field initializer does not run during deserialization.
            this.__isset_bitfield = 0;
            this.b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        EnumMap tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.AUCTION_ID, new FieldMetaData("auctionId", (byte)3, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.a(BiddingApi$destroyAuction_args.class, metaDataMap);
    }

    public static class BiddingApi$destroyAuction_argsTupleSchemeFactory implements m.a.a.h.b {
        public BiddingApi$destroyAuction_argsTupleSchemeFactory() {
        }

        @Override
        public m.a.a.h.a a() {
            return new BiddingApi$destroyAuction_argsTupleScheme();
        }
    }

    public static class BiddingApi$destroyAuction_argsTupleScheme extends m.a.a.h.d_2 {
        public BiddingApi$destroyAuction_argsTupleScheme() {
        }

        @Override
        public void a(f_2 prot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            j_2 oprot = (j_2)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetAuctionId()) {
                optionals.set(0);
            }

            // Exactly one presence bit is written. The read side must call e(1) to stay aligned.
            oprot.a(optionals, 1);
            if(struct.isSetAuctionId()) {
                oprot.a(struct.auctionId);
            }

        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            j_2 iprot = (j_2)prot;
            BitSet incoming = iprot.e(1);
            if(incoming.get(0)) {
                // The value is assigned before the bit is set, so a failed read leaves the field
                // marked unset.
                struct.auctionId = iprot.i();
                struct.setAuctionIdIsSet(true);
            }

        }
    }

    public static class BiddingApi$destroyAuction_argsStandardSchemeFactory implements m.a.a.h.b {
        public BiddingApi$destroyAuction_argsStandardSchemeFactory() {
        }

        @Override
        public m.a.a.h.a a() {
            return new BiddingApi$destroyAuction_argsStandardScheme();
        }
    }

    public static class BiddingApi$destroyAuction_argsStandardScheme extends m.a.a.h.c_2 {
        public BiddingApi$destroyAuction_argsStandardScheme() {
        }

        @Override
        public void b(f_2 iprot, TBase base) throws TException {
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            iprot.t();

            while(true) {
                m.a.a.g.b schemeField = iprot.f();
                if(schemeField.b == 0) {
                    iprot.u();
                    return;
                }

                // Only id 1 with type 8 fills auctionId. Mismatches and unknown ids go to g_2.a.
                switch(schemeField.c) {
                case 1:
                    if(schemeField.b == 8) {
                        struct.auctionId = iprot.i();
                        struct.setAuctionIdIsSet(true);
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
            BiddingApi$destroyAuction_args struct = (BiddingApi$destroyAuction_args)base;
            oprot.a(BiddingApi$destroyAuction_args.STRUCT_DESC);
            // The standard writer always emits auctionId, even when its set bit is clear, so an
            // unset field goes out as its current int value.
            oprot.a(BiddingApi$destroyAuction_args.AUCTION_ID_FIELD_DESC);
            oprot.a(struct.auctionId);
            oprot.v();
            oprot.w();
            oprot.A();
        }
    }

    public static enum _Fields {
        AUCTION_ID((short)1, "auctionId");

        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        /**
         * thriftId is not stored. Only the name is kept, for the byName lookup.
         */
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
