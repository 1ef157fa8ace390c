/*
 * Holds the single bidderData argument of a createFacebookBidder call and converts it to and from
 * Thrift wire form. read and write hand off through getScheme to one of two schemes. The standard
 * scheme streams tagged fields ended by a stop marker, and the tuple scheme writes a one-bit
 * presence set followed by the value. Presence is simply bidderData being non-null, and equals,
 * hashCode, compareTo and both schemes all key on that test. Java serialization goes through the
 * same write and read over a compact protocol, and the static block registers field metadata when
 * the class loads.
 */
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

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

public class BiddingApi$createFacebookBidder_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("createFacebookBidder_args");
    /**
     * Type 12 is Thrift's struct type and 1 is the field id; the standard reader below accepts
     * bidderData only when it sees exactly this id and type pair.
     */
    public static final TField BIDDER_DATA_FIELD_DESC = new TField("bidderData", (byte)12, (short)1);
    /**
     * Both factories are shared by every instance, but each getScheme call on them builds a new
     * scheme object.
     */
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_argsStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BiddingApi$createFacebookBidder_argsTupleSchemeFactory();
    /**
     * A null here means the argument is absent; isSetBidderData and both schemes test only this
     * reference.
     */
    public BidderData bidderData;
    /**
     * Filled once in the static block and wrapped unmodifiable, so callers can read it but not
     * change it.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * The choice rests on the scheme class the protocol reports: StandardScheme picks the
     * field-tagged scheme and any other class picks the tuple scheme, so a TTupleProtocol, which
     * reports TupleScheme, gets the tuple form.
     */
    public static <S extends IScheme> S getScheme(TProtocol prot) {
        return (S) (StandardScheme.class.equals(prot.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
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
            // Presence is ordered first: Boolean false sorts before true, so an instance without
            // bidderData compares as less than one that has it, whatever the nested values.
            lastComparison = Boolean.valueOf(this.isSetBidderData()).compareTo(Boolean.valueOf(other.isSetBidderData()));
            if(lastComparison == 0) {
                if(this.isSetBidderData()) {
                    // Reached only when both sides hold bidderData; the nested structs decide the
                    // order through TBaseHelper.
                    lastComparison = TBaseHelper.compareTo(this.bidderData, other.bidderData);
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
        // Both absent counts as equal, exactly one present is unequal, and only when both are
        // present does deepEquals on the nested struct decide.
        if(this_present_bidderData || that_present_bidderData) {
            if(!this_present_bidderData || !that_present_bidderData) {
                return false;
            }

            if(!this.bidderData.deepEquals(that.bidderData)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        boolean present_bidderData = this.isSetBidderData();
        // The seed differs by presence: absent gives 8191 + 524287 = 532478, present starts from
        // 8191 + 131071 = 139262.
        int hashCode = 8191 + (present_bidderData?131071:524287);
        if(present_bidderData) {
            // In the present case 139262 * 8191 = 1140695042, and bidderData's hash is then added,
            // wrapping silently on int overflow.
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
    public void read(TProtocol iprot) throws TException {
        // Thrift's entry point; the actual field handling lives in whichever scheme getScheme
        // returns for this protocol.
        getScheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the struct in Thrift compact encoding over the object
            // stream instead of default field serialization, and any TException is rethrown
            // wrapped in an IOException.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Must use the same compact protocol as writeObject, or the bytes written there will
            // not parse here.
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        EnumMap tmpMap = new EnumMap(_Fields.class);
        // Requirement 3 is Thrift's default requirement, and the value metadata records bidderData
        // as a struct of type 12 backed by BidderData.
        tmpMap.put(_Fields.BIDDER_DATA, new FieldMetaData("bidderData", (byte)3, new StructMetaData((byte)12, BidderData.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's global metadata registry under this class, so generic code
        // can look up its fields.
        FieldMetaData.addStructMetaDataMap(BiddingApi$createFacebookBidder_args.class, metaDataMap);
    }

    public static class BiddingApi$createFacebookBidder_argsTupleSchemeFactory implements SchemeFactory {
        public BiddingApi$createFacebookBidder_argsTupleSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new BiddingApi$createFacebookBidder_argsTupleScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_argsTupleScheme extends TupleScheme {
        public BiddingApi$createFacebookBidder_argsTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // The bitset is one bit wide, and bit 0 stands for bidderData. It is written before
            // any value so the reader knows whether one follows.
            BitSet optionals = new BitSet();
            if(struct.isSetBidderData()) {
                optionals.set(0);
            }

            oprot.writeBitSet(optionals, 1);
            if(struct.isSetBidderData()) {
                // The nested struct writes itself through the same tuple protocol, so it also uses
                // its own tuple scheme.
                struct.bidderData.write(oprot);
            }

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Must read the same width of 1 that the writer used. With bit 0 clear, bidderData
            // keeps its prior value, which is null on a new instance.
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                // A fresh BidderData is allocated before reading, so an object held by an earlier
                // value is never filled in place.
                struct.bidderData = new BidderData();
                struct.bidderData.read(iprot);
            }

        }
    }

    public static class BiddingApi$createFacebookBidder_argsStandardSchemeFactory implements SchemeFactory {
        public BiddingApi$createFacebookBidder_argsStandardSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new BiddingApi$createFacebookBidder_argsStandardScheme();
        }
    }

    public static class BiddingApi$createFacebookBidder_argsStandardScheme extends StandardScheme {
        public BiddingApi$createFacebookBidder_argsStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            iprot.readStructBegin();

            // Reads one field header per pass until the stop marker, so fields may arrive in any
            // order.
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker, which ends the struct.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                // A field is matched by id. An id of 1 with a type other than 12, or any other id,
                // goes to TProtocolUtil.a and leaves bidderData untouched.
                switch(schemeField.id) {
                case 1:
                    if(schemeField.type == 12) {
                        // If id 1 arrives twice, the later one replaces the earlier, since each
                        // match builds a new BidderData.
                        struct.bidderData = new BidderData();
                        struct.bidderData.read(iprot);
                    } else {
                        // With the wrong type for id 1, TProtocolUtil.skip consumes a value of the
                        // reported type so the stream stays aligned for the next header.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so input carrying extra fields
                    // still parses.
                    TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                }

                // Closes every field, skipped ones included, before the next header is read.
                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$createFacebookBidder_args struct = (BiddingApi$createFacebookBidder_args)base;
            oprot.writeStructBegin(BiddingApi$createFacebookBidder_args.STRUCT_DESC);
            // A null bidderData is left out entirely, so a reader sees only the stop marker and
            // leaves its own field null.
            if(struct.bidderData != null) {
                oprot.writeFieldBegin(BiddingApi$createFacebookBidder_args.BIDDER_DATA_FIELD_DESC);
                struct.bidderData.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker is always written, even with no fields, because the reader loops
            // until it sees one.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Ties each field's Thrift id to its name; here a single constant stands for field 1.
     */
    public static enum _Fields implements TFieldIdEnum {
        BIDDER_DATA((short)1, "bidderData");

        /**
         * Lookup from field name to constant, filled by the static block below.
         */
        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
            this._thriftId = thriftId;
        }

        static {
            // The enum's static block runs after its constants are built, so every constant is
            // already present when this loop runs.
            for(_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }
        public final short _thriftId;

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

    }
}
