/*
 * Carries the three arguments of notifyDisplayWinner (an int auction id, a string segment and a
 * nested WaterfallEntryData) and converts them to and from Thrift protocols. Presence of the int
 * is tracked in bit 0 of __isset_bitfield, while the two object fields count as present when
 * non-null. read and write go through scheme(), which chooses the field-tagged standard encoding
 * or the compact tuple encoding from the protocol's reported scheme. Both encodings delegate to
 * WaterfallEntryData's own read and write, and the standard scheme also calls its validate. Java
 * serialization reuses the Thrift path over TCompactProtocol.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.EncodingUtils;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class BiddingApi$notifyDisplayWinner_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    /**
     * A primitive cannot be null, so whether this value was received is recorded separately in
     * __isset_bitfield; a value of 0 can be either set or unset.
     */
    public int auctionId;
    public String segment;
    public WaterfallEntryData winnerEntry;

    public static final TStruct STRUCT_DESC = new TStruct("notifyDisplayWinner_args");
    public static final TField AUCTION_ID_FIELD_DESC = new TField("auctionId", (byte)8, (short)1);
    public static final TField SEGMENT_FIELD_DESC = new TField("segment", (byte)11, (short)2);
    public static final TField WINNER_ENTRY_FIELD_DESC = new TField("winnerEntry", (byte)12, (short)3);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new NotifyDisplayWinnerArgsStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new NotifyDisplayWinnerArgsTupleSchemeFactory();
    // bit 0 records whether auctionId has been set
    public byte __isset_bitfield = (byte)0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Reads bit 0 through EncodingUtils; the tuple writer and compareTo rely on this to decide
     * whether auctionId is present.
     */
    public boolean isSetAuctionId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Must be called after assigning auctionId directly, or the tuple scheme will treat the value
     * as absent and omit it.
     */
    public void setAuctionIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public boolean isSetSegment() {
        return this.segment != null;
    }

    public boolean isSetWinnerEntry() {
        return this.winnerEntry != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof BiddingApi$notifyDisplayWinner_args) {
            BiddingApi$notifyDisplayWinner_args other = (BiddingApi$notifyDisplayWinner_args)that;
            if (this != other) {
                // auctionId is compared by value alone, without its isset bit, so a set 0 equals
                // an unset 0.
                if (this.auctionId != other.auctionId) {
                    return false;
                }

                boolean this_present_segment = this.isSetSegment();
                boolean that_present_segment = other.isSetSegment();
                // Each object field must be present on both sides or on neither, and when both
                // sides have it the values are compared with equals.
                if (this_present_segment || that_present_segment) {
                    if (!this_present_segment || !that_present_segment) {
                        return false;
                    }

                    if (!this.segment.equals(other.segment)) {
                        return false;
                    }
                }

                boolean this_present_winnerEntry = this.isSetWinnerEntry();
                boolean that_present_winnerEntry = other.isSetWinnerEntry();
                if (this_present_winnerEntry || that_present_winnerEntry) {
                    if (!this_present_winnerEntry || !that_present_winnerEntry) {
                        return false;
                    }

                    if (!this.winnerEntry.equals(other.winnerEntry)) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        // The int is added directly, with no presence marker, while each object field first adds
        // 131071 when set or 524287 when null. For example, auctionId 5 gives 1*8191+5 = 8196; a
        // null segment then gives 8196*8191+524287 = 67657723, and later steps wrap on int
        // overflow.
        hashCode = hashCode * 8191 + this.auctionId;
        hashCode = hashCode * 8191 + (this.isSetSegment() ? 131071 : 524287);
        if (this.isSetSegment()) {

            hashCode = hashCode * 8191 + this.segment.hashCode();
        }

        // Uses the same presence markers as segment, with the condition written inverted.
        hashCode = hashCode * 8191 + (!this.isSetWinnerEntry() ? 524287 : 131071);
        if (this.isSetWinnerEntry()) {

            hashCode = hashCode * 8191 + this.winnerEntry.hashCode();
        }

        return hashCode;
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$notifyDisplayWinner_args other = (BiddingApi$notifyDisplayWinner_args)o;
        int lastComparison;
        if (!BiddingApi$notifyDisplayWinner_args.class.equals(other.getClass())) {
            return BiddingApi$notifyDisplayWinner_args.class.getName().compareTo(BiddingApi$notifyDisplayWinner_args.class.getName());
        } else {
            // Fields are compared in id order; for each, unset sorts before set, values are
            // compared only when both are set, and the first difference decides.
            lastComparison = Boolean.valueOf(this.isSetAuctionId()).compareTo(other.isSetAuctionId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetAuctionId()) {
                    lastComparison = TBaseHelper.compareTo(this.auctionId, other.auctionId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetSegment()).compareTo(other.isSetSegment());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetSegment()) {
                        lastComparison = TBaseHelper.compareTo(this.segment, other.segment);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetWinnerEntry()).compareTo(other.isSetWinnerEntry());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetWinnerEntry()) {
                            lastComparison = TBaseHelper.compareTo(this.winnerEntry, other.winnerEntry);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    public static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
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
        StringBuilder sb = new StringBuilder("notifyDisplayWinner_args(");
        sb.append("auctionId:");
        sb.append(this.auctionId);
        sb.append(", ");
        sb.append("segment:");
        if (this.segment == null) {
            sb.append("null");
        } else {
            sb.append(this.segment);
        }

        sb.append(", ");
        sb.append("winnerEntry:");
        if (this.winnerEntry == null) {
            sb.append("null");
        } else {
            sb.append(this.winnerEntry);
        }

        sb.append(")");
        return sb.toString();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization does not run field initializers, so the isset bits are cleared
            // explicitly before decoding sets them again.
            this.__isset_bitfield = (byte)0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Code 3 is the default requirement level, and the type codes are Thrift's i32 (8), string
        // (11) and struct (12); the nested class is recorded for winnerEntry.
        tmpMap.put(_Fields.AUCTION_ID, new FieldMetaData("auctionId", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.SEGMENT, new FieldMetaData("segment", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.WINNER_ENTRY, new FieldMetaData("winnerEntry", (byte)3, new StructMetaData((byte)12, WaterfallEntryData.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$notifyDisplayWinner_args.class, metaDataMap);
    }

    public static class NotifyDisplayWinnerArgsTupleSchemeFactory implements SchemeFactory {
        public NotifyDisplayWinnerArgsTupleSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new NotifyDisplayWinnerArgsTupleScheme();
        }
    }

    public static class NotifyDisplayWinnerArgsTupleScheme extends TupleScheme {
        public NotifyDisplayWinnerArgsTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_args struct = (BiddingApi$notifyDisplayWinner_args)base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bits 0 to 2 mark auctionId, segment and winnerEntry in that order. The values follow
            // in the same order, and read must use the same bit positions and the count of 3.
            BitSet optionals = new BitSet();
            if (struct.isSetAuctionId()) {
                optionals.set(0);
            }

            if (struct.isSetSegment()) {
                optionals.set(1);
            }

            if (struct.isSetWinnerEntry()) {
                optionals.set(2);
            }

            oprot.writeBitSet(optionals, 3);
            if (struct.isSetAuctionId()) {
                oprot.writeI32(struct.auctionId);
            }

            if (struct.isSetSegment()) {
                oprot.writeString(struct.segment);
            }

            if (struct.isSetWinnerEntry()) {
                // The nested struct writes itself with the same tuple protocol, so its own bitset
                // and values follow inline.
                struct.winnerEntry.write(oprot);
            }

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_args struct = (BiddingApi$notifyDisplayWinner_args)base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.auctionId = iprot.readI32();
                // The isset bit is raised so the decoded value counts as present for compareTo and
                // for any later tuple write.
                struct.setAuctionIdIsSet(true);
            }

            if (incoming.get(1)) {
                struct.segment = iprot.readString();
            }

            if (incoming.get(2)) {
                // A fresh WaterfallEntryData is created for each read, so any entry held before is
                // replaced rather than merged.
                struct.winnerEntry = new WaterfallEntryData();
                struct.winnerEntry.read(iprot);
            }

        }
    }

    public static class NotifyDisplayWinnerArgsStandardSchemeFactory implements SchemeFactory {
        public NotifyDisplayWinnerArgsStandardSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new NotifyDisplayWinnerArgsStandardScheme();
        }
    }

    public static class NotifyDisplayWinnerArgsStandardScheme extends StandardScheme {
        public NotifyDisplayWinnerArgsStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_args struct = (BiddingApi$notifyDisplayWinner_args)base;
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // On the STOP marker, WaterfallEntryData.validate() is run on any decoded entry
                // before the read returns.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    if (struct.winnerEntry != null) {
                        struct.winnerEntry.validate();
                    }
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A field whose id matches but whose type does not is skipped, leaving the
                        // previous value and isset bit unchanged.
                        if (schemeField.type == 8) {
                            struct.auctionId = iprot.readI32();
                            struct.setAuctionIdIsSet(true);
                        } else {
                            // The depth limit passed to skip is Integer.MAX_VALUE.
                            TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.segment = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 12) {
                            struct.winnerEntry = new WaterfallEntryData();
                            struct.winnerEntry.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                        }
                        break;
                    default:
                        // Unknown ids are skipped, so extra fields from a sender do not stop
                        // decoding.
                        TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$notifyDisplayWinner_args struct = (BiddingApi$notifyDisplayWinner_args)base;
            // Validation of the nested entry runs before any bytes are written, so nothing from
            // this struct is on the protocol if validate throws.
            if (struct.winnerEntry != null) {
                struct.winnerEntry.validate();
            }
            oprot.writeStructBegin(BiddingApi$notifyDisplayWinner_args.STRUCT_DESC);
            // auctionId is written even when its isset bit is clear, whereas the tuple scheme
            // omits it in that case; a null segment or winnerEntry is left out here.
            oprot.writeFieldBegin(BiddingApi$notifyDisplayWinner_args.AUCTION_ID_FIELD_DESC);
            oprot.writeI32(struct.auctionId);
            oprot.writeFieldEnd();
            if (struct.segment != null) {
                oprot.writeFieldBegin(BiddingApi$notifyDisplayWinner_args.SEGMENT_FIELD_DESC);
                oprot.writeString(struct.segment);
                oprot.writeFieldEnd();
            }

            if (struct.winnerEntry != null) {
                oprot.writeFieldBegin(BiddingApi$notifyDisplayWinner_args.WINNER_ENTRY_FIELD_DESC);
                struct.winnerEntry.write(oprot);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Wire ids 1 to 3 match the ids in the FIELD_DESC constants and the case labels of the
     * standard reader.
     */
    public static enum _Fields implements TFieldIdEnum {
        AUCTION_ID((short)1, "auctionId"),
        SEGMENT((short)2, "segment"),
        WINNER_ENTRY((short)3, "winnerEntry");

        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String fieldName;

        static {
            // Fills byName once when the enum class loads; the constants are constructed first, so
            // each fieldName is already set when it becomes a key.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.fieldName, field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this.fieldName = fieldName;
            this._thriftId = thriftId;
        }
        public final short _thriftId;

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

    }
}
