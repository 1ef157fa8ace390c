/*
 * Holds one waterfall entry's three optional fields and converts it to and from a Thrift protocol
 * stream. read and write pick one of two nested serializers through scheme(). The standard one
 * tags each field with its id and wire type and ends with a stop marker. The tuple one writes a
 * three-bit presence set, then only the present values in field order. bid and entryName count as
 * set when not null, while price, a primitive, relies on a bit in __isset_bitfield; equals,
 * hashCode and both serializers all go through these presence checks, so they agree on which
 * fields matter.
 */
package com.facebook.biddingkit.gen;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct: one entry of a waterfall, the bid it carries, the entry's name and its price.
 */
public class WaterfallEntryData extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("WaterfallEntryData");
    /**
     * The byte codes are Thrift's wire types (12 struct, 11 string, 4 double) and the shorts are
     * field ids; both readers match incoming fields against these same pairs, so changing either
     * stops data written earlier from being read back.
     */
    public static final TField BID_FIELD_DESC = new TField("bid", (byte) 12, (short) 1);
    public static final TField ENTRY_NAME_FIELD_DESC = new TField("entryName", (byte) 11, (short) 2);
    public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 4, (short) 3);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new WaterfallEntryDataStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new WaterfallEntryDataTupleSchemeFactory();
    /**
     * Per-field metadata keyed by _Fields; the static block registers it globally so Thrift's
     * reflection helpers can find it for this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement flag 2 marks each field optional in Thrift's terms.
        tmpMap.put(_Fields.BID, new FieldMetaData("bid", (byte) 2, new StructMetaData((byte) 12, Bid.class)));
        tmpMap.put(_Fields.ENTRY_NAME, new FieldMetaData("entryName", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new FieldValueMetaData((byte) 4)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(WaterfallEntryData.class, metaDataMap);
    }

    public Bid bid;
    public String entryName;
    public double price;
    /**
     * Bit 0 records whether price was set, since a double has no null to test; no other bit is
     * used.
     */
    public byte __isset_bitfield = 0;

    public boolean isSetBid() {
        return this.bid != null;
    }

    public boolean isSetEntryName() {
        return this.entryName != null;
    }

    public boolean isSetPrice() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Writers skip price while this bit is clear, so assigning price directly without calling this
     * leaves it out of the serialized form.
     */
    public void setPriceIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Empty: no field is required, so any mix of set and unset fields passes, on read and on
     * write.
     */
    public void validate() throws TException {
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof WaterfallEntryData)) {
            return false;
        }
        WaterfallEntryData other = (WaterfallEntryData) that;
        // Two entries are equal when compareTo finds every field's presence and value the same;
        // null or another class is never equal.
        return compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        // An unset field contributes a fixed value instead of a hash, so presence affects the hash
        // just as it affects equals.
        hashCode = hashCode * 8191 + (isSetBid() ? bid.hashCode() : 524287);
        hashCode = hashCode * 8191 + (isSetEntryName() ? entryName.hashCode() : 524287);
        hashCode = hashCode * 8191 + (isSetPrice() ? TBaseHelper.hashCode(price) : 524287);
        return hashCode;
    }

    @Override
    public int compareTo(Object o) {
        WaterfallEntryData other = (WaterfallEntryData) o;
        // Fields are compared in id order; for each, an unset field sorts before a set one, values
        // are compared only when both sides are set, and the first difference decides.
        int lastComparison = Boolean.valueOf(isSetBid()).compareTo(other.isSetBid());
        if (lastComparison == 0 && isSetBid()) {
            lastComparison = TBaseHelper.compareTo((Comparable) bid, (Comparable) other.bid);
        }
        if (lastComparison == 0) {
            lastComparison = Boolean.valueOf(isSetEntryName()).compareTo(other.isSetEntryName());
        }
        if (lastComparison == 0 && isSetEntryName()) {
            lastComparison = TBaseHelper.compareTo(entryName, other.entryName);
        }
        if (lastComparison == 0) {
            lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
        }
        if (lastComparison == 0 && isSetPrice()) {
            lastComparison = TBaseHelper.compareTo(price, other.price);
        }
        return lastComparison;
    }

    public static <S extends IScheme> S scheme(TProtocol proto) {
        // The standard serializer is chosen when the protocol reports StandardScheme, the tuple
        // one for anything else; a new scheme object is built on every call.
        return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        return "WaterfallEntryData(bid:" + bid + ", entryName:" + entryName + ", price:" + price + ")";
    }

    public enum _Fields implements TFieldIdEnum {
        BID((short) 1, "bid"),
        ENTRY_NAME((short) 2, "entryName"),
        PRICE((short) 3, "price");

        public final short _thriftId;
        public final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    public static class WaterfallEntryDataStandardSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return new WaterfallEntryDataStandardScheme();
        }
    }

    public static class WaterfallEntryDataStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            WaterfallEntryData struct = (WaterfallEntryData) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker, the end of the struct's fields.
                if (schemeField.type == 0) {
                    break;
                }
                // A field is taken only when both id and wire type match; an unknown id, or a
                // known id with another type, is skipped whole so the rest of the struct still
                // reads.
                if (schemeField.id == 1 && schemeField.type == 12) {
                    // A new Bid is made for each bid field read, replacing any earlier one.
                    struct.bid = new Bid();
                    struct.bid.read(iprot);
                } else if (schemeField.id == 2 && schemeField.type == 11) {
                    struct.entryName = iprot.readString();
                } else if (schemeField.id == 3 && schemeField.type == 4) {
                    // Reading price also sets its presence bit, so a sent value of 0.0 is told
                    // apart from one never sent.
                    struct.price = iprot.readDouble();
                    struct.setPriceIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            WaterfallEntryData struct = (WaterfallEntryData) base;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Only set fields are written, so unset ones are absent on the wire rather than sent
            // as defaults.
            if (struct.bid != null) {
                oprot.writeFieldBegin(BID_FIELD_DESC);
                struct.bid.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.entryName != null) {
                oprot.writeFieldBegin(ENTRY_NAME_FIELD_DESC);
                oprot.writeString(struct.entryName);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPrice()) {
                oprot.writeFieldBegin(PRICE_FIELD_DESC);
                oprot.writeDouble(struct.price);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list; the reader's loop needs it to finish.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class WaterfallEntryDataTupleSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return new WaterfallEntryDataTupleScheme();
        }
    }

    public static class WaterfallEntryDataTupleScheme extends TupleScheme {
        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            WaterfallEntryData struct = (WaterfallEntryData) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the i-th field in id order; the reader reads the same three bits
            // and must see them in this order.
            BitSet optionals = new BitSet();
            if (struct.isSetBid()) {
                optionals.set(0);
            }
            if (struct.isSetEntryName()) {
                optionals.set(1);
            }
            if (struct.isSetPrice()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            // Values follow the bit set with no ids or types, so their order here must match the
            // read side exactly.
            if (struct.isSetBid()) {
                struct.bid.write(oprot);
            }
            if (struct.isSetEntryName()) {
                oprot.writeString(struct.entryName);
            }
            if (struct.isSetPrice()) {
                oprot.writeDouble(struct.price);
            }
        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            WaterfallEntryData struct = (WaterfallEntryData) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Only fields whose bits are set are read; absent ones keep whatever this object
            // already held.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.bid = new Bid();
                struct.bid.read(iprot);
            }
            if (incoming.get(1)) {
                struct.entryName = iprot.readString();
            }
            if (incoming.get(2)) {
                struct.price = iprot.readDouble();
                struct.setPriceIsSet(true);
            }
        }
    }
}
