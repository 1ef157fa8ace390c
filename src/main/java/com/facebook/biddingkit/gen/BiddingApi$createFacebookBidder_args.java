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
 * Thrift argument struct for createFacebookBidder. It carries a single optional struct field,
 * bidderData, under field id 1.
 */
public class BiddingApi$createFacebookBidder_args implements TBase, Serializable, Cloneable, Comparable {
    public static final i_2 STRUCT_DESC = new i_2("createFacebookBidder_args");
    /**
     * Type 12 is the Thrift struct type and 1 is the field id. Both must match what the peer
     * sends, or the reader won't recognize the field.
     */
    public static final m.a.a.g.b BIDDER_DATA_FIELD_DESC = new m.a.a.g.b("bidderData", (byte)12, (short)1);
    public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_argsStandardSchemeFactory();
    public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_argsTupleSchemeFactory();
    /**
     * A null value means the field is unset. isSetBidderData and both write schemes rely on this,
     * so there is no separate isset bit for it.
     */
    public BidderData bidderData;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * The standard scheme is used only when the protocol reports the standard scheme class. Every
     * other protocol gets the tuple scheme, which writes no field headers.
     */
    public static <S extends m.a.a.h.a> S getScheme(f_2 prot) {
        return (S) (m.a.a.h.c_2.class.equals(prot.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
    }

    public boolean isSetBidderData() {
        return this.bidderData != null;
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$createFacebookBidder_args other = (BiddingApi$createFacebookBidder_args)o;
        if(!BiddingApi$createFacebookBidder_args.class.equals(other.getClass())) {
            return BiddingApi$createFacebookBidder_args.class.getName().compareTo(BiddingApi$createFacebookBidder_args.class.getName());
        } else {
            int lastComparison = 0;
            // Unset orders before set, because Boolean false compares below true. Values are
            // compared only when both sides are set.
            lastComparison = Boolean.valueOf(this.isSetBidderData()).compareTo(Boolean.valueOf(other.isSetBidderData()));
            if(lastComparison == 0) {
                if(this.isSetBidderData()) {
                    lastComparison = TBaseHelper.a(this.bidderData, other.bidderData);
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
        if(!(obj instanceof BiddingApi$createFacebookBidder_args)) {
            return false;
        }

        BiddingApi$createFacebookBidder_args that = (BiddingApi$createFacebookBidder_args)obj;
        if(this == that) {
            return true;
        }

        boolean this_present_bidderData = this.isSetBidderData();
        boolean that_present_bidderData = that.isSetBidderData();
        // Two instances that both lack bidderData are equal. One set and one unset are never
        // equal.
        if(this_present_bidderData || that_present_bidderData) {
            if(!this_present_bidderData || !that_present_bidderData) {
                return false;
            }

            // deepEquals compares the nested struct's contents, not its identity.
            if(!this.bidderData.deepEquals(that.bidderData)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        boolean present_bidderData = this.isSetBidderData();
        // An unset field still changes the hash: with present it starts as 8191 + 131071, without
        // it as 8191 + 524287.
        int hashCode = 8191 + (present_bidderData?131071:524287);
        if(present_bidderData) {
            hashCode = hashCode * 8191 + this.bidderData.hashCode();
        }

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("createFacebookBidder_args(");
        sb.append("bidderData:");
        if(this.bidderData == null) {
            sb.append("null");
        } else {
            sb.append(this.bidderData);
        }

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

    /**
     * Java serialization is routed through the Thrift encoding, so the stream content depends on
     * the scheme that protocol selects. A TException is wrapped as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.a(new m.a.a.g.a(new m.a.a.j.a(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.b(new m.a.a.g.a(new m.a.a.j.a(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        EnumMap tmpMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requiredness, so the field may be absent on the
        // wire.
        tmpMap.put(_Fields.BIDDER_DATA, new FieldMetaData("bidderData", (byte)3, new StructMetaData((byte)12, BidderData.class)));
        // The map is frozen before registration so later callers cannot alter the field metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.a(BiddingApi$createFacebookBidder_args.class, metaDataMap);
    }

    public static class BiddingApi$createFacebookBidder_argsTupleSchemeFactory implements m.a.a.h.b {
        public BiddingApi$createFacebookBidder_argsTupleSchemeFactory() {
        }

        @Override
        public m.a.a.h.a a() {
            return new BiddingApi$createFacebookBidder_argsTupleScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_argsTupleScheme extends m.a.a.h.d_2 {
        public BiddingApi$createFacebookBidder_argsTupleScheme() {
        }

        @Override
        public void a(f_2 prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            j_2 oprot = (j_2)prot;
            // In the tuple layout, bit 0 flags bidderData. The reader must consume exactly one
            // bit, matching the width 1 written here.
            BitSet optionals = new BitSet();
            if(struct.isSetBidderData()) {
                optionals.set(0);
            }

            // The presence bits come first, and the nested struct follows only when its bit is
            // set.
            oprot.a(optionals, 1);
            if(struct.isSetBidderData()) {
                struct.bidderData.a(oprot);
            }

        }

        @Override
        public void b(f_2 prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            j_2 iprot = (j_2)prot;
            BitSet incoming = iprot.e(1);
            if(incoming.get(0)) {
                // A fresh BidderData is created for every read, so any earlier value is replaced
                // rather than merged.
                struct.bidderData = new BidderData();
                struct.bidderData.b(iprot);
            }

        }
    }

    public static class BiddingApi$createFacebookBidder_argsStandardSchemeFactory implements m.a.a.h.b {
        public BiddingApi$createFacebookBidder_argsStandardSchemeFactory() {
        }

        @Override
        public m.a.a.h.a a() {
            return new BiddingApi$createFacebookBidder_argsStandardScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_argsStandardScheme extends m.a.a.h.c_2 {
        public BiddingApi$createFacebookBidder_argsStandardScheme() {
        }

        @Override
        public void b(f_2 iprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            // The loop reads field headers until a STOP header, type 0, ends the struct.
            iprot.t();

            while(true) {
                m.a.a.g.b schemeField = iprot.f();
                if(schemeField.b == 0) {
                    iprot.u();
                    return;
                }

                // A field is matched by id. An id of 1 with a type other than 12, or any other id,
                // goes to g_2.a and leaves bidderData untouched.
                switch(schemeField.c) {
                case 1:
                    if(schemeField.b == 12) {
                        struct.bidderData = new BidderData();
                        struct.bidderData.b(iprot);
                    } else {
                        g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
                }

                // Each field's end is read before the next header, whether or not the field was
                // used.
                iprot.g();
            }
        }

        @Override
        public void a(f_2 oprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            oprot.a(BiddingApi$createFacebookBidder_args.STRUCT_DESC);
            // A null bidderData is omitted entirely, so the field header is never written without
            // a value.
            if(struct.bidderData != null) {
                oprot.a(BiddingApi$createFacebookBidder_args.BIDDER_DATA_FIELD_DESC);
                struct.bidderData.a(oprot);
                oprot.v();
            }

            oprot.w();
            oprot.A();
        }
    }

    public static enum _Fields {
        BIDDER_DATA((short)1, "bidderData");

        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        /**
         * thriftId is accepted but not stored. Only the name is kept, for the byName lookup.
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
