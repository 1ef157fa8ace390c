/*
 * Holds the arguments of a startAuction call as a Thrift struct: an i32 auctionId whose presence
 * is bit 0 of __isset_bitfield, and two nested structs, waterfall and context, that count as
 * present when non-null. write and read go through getScheme to either a field-tagged standard
 * scheme or a positional tuple scheme that prefixes a three-bit presence mask, and nested structs
 * encode themselves through their own write and read on the same protocol. The standard scheme
 * calls validate before writing and after reading. Java serialization reuses the Thrift path by
 * wrapping the object stream in a compact protocol, and the static metadata map describes the
 * three fields to Thrift's reflective helpers.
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
import org.apache.thrift.EncodingUtils;

public class BiddingApi$startAuction_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Wire type 12 is Thrift's struct type; id 2 is what the standard reader's switch matches for
     * waterfall.
     */
    public static final TField WATERFALL_FIELD_DESC = new TField("waterfall", (byte) 12, (short) 2);
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    /**
     * Null means absent: isSetContext tests for null, and both writers leave a null context out.
     */
    public Context context;
    public int auctionId;
    public WaterfallData waterfall;
    /**
     * Only auctionId needs a bit, since it is a primitive; bit 0 is set by setAuctionIdIsSet and
     * by both readers when an auctionId arrives.
     */
    public byte __isset_bitfield = 0;
    public static final TStruct STRUCT_DESC = new TStruct("startAuction_args");
    /**
     * Type 8 is Thrift's i32 and id 1 is the case the standard reader uses for auctionId.
     */
    public static final TField AUCTION_ID_FIELD_DESC = new TField("auctionId", (byte) 8, (short) 1);
    public static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 12, (short) 3);

    public enum _Fields implements TFieldIdEnum {
        AUCTION_ID((short) 1, "auctionId"),
        WATERFALL((short) 2, "waterfall"),
        CONTEXT((short) 3, "context");

        /**
         * Filled by the static block from each constant's wire name, so "auctionId", "waterfall"
         * and "context" map back to their constants.
         */
        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String _fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field._fieldName, field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._fieldName = fieldName;
            this._thriftId = thriftId;
        }
        public final short _thriftId;

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

    }

    /**
     * Encodes positionally: bit 0 of the mask is auctionId, bit 1 waterfall, bit 2 context, and
     * values follow in that order with no ids; for example with only auctionId and context set the
     * mask is {0, 2}, then the i32, then the context struct.
     */
    public static class ArgsTupleScheme extends TupleScheme {
        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$startAuction_args struct = (BiddingApi$startAuction_args) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetAuctionId()) {
                optionals.set(0);
            }
            if (struct.isSetWaterfall()) {
                optionals.set(1);
            }
            if (struct.isSetContext()) {
                optionals.set(2);
            }
            // Three bits wide, one per field; read must ask for the same width to stay aligned
            // with the values that follow.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetAuctionId()) {
                oprot.writeI32(struct.auctionId);
            }
            if (struct.isSetWaterfall()) {
                // The nested struct picks its own scheme from the same protocol, so it is also
                // written in tuple form here.
                struct.waterfall.write(oprot);
            }
            if (struct.isSetContext()) {
                struct.context.write(oprot);
            }
        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$startAuction_args struct = (BiddingApi$startAuction_args) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Each set bit consumes the next value in the fixed order; a clear bit leaves that
            // field as it was on this instance.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.auctionId = iprot.readI32();
                struct.setAuctionIdIsSet(true);
            }
            if (incoming.get(1)) {
                // A fresh instance is created before reading so the nested reader fills a new
                // object rather than one shared with other code.
                struct.waterfall = new WaterfallData();
                struct.waterfall.read(iprot);
            }
            if (incoming.get(2)) {
                struct.context = new Context();
                struct.context.read(iprot);
            }
        }
    }

    public static class TupleSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return new ArgsTupleScheme();
        }
    }

    /**
     * Field-tagged encoding with a stop field at the end; unknown or mistyped fields are skipped
     * on read instead of failing.
     */
    public static class ArgsStandardScheme extends StandardScheme {
        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$startAuction_args struct = (BiddingApi$startAuction_args) base;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // auctionId is written whether or not its presence bit is set, so an instance whose id
            // was never set sends 0.
            oprot.writeFieldBegin(AUCTION_ID_FIELD_DESC);
            oprot.writeI32(struct.auctionId);
            oprot.writeFieldEnd();
            // Null nested structs are omitted entirely, so the reader leaves its own field as it
            // was.
            if (struct.waterfall != null) {
                oprot.writeFieldBegin(WATERFALL_FIELD_DESC);
                struct.waterfall.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.context != null) {
                oprot.writeFieldBegin(CONTEXT_FIELD_DESC);
                struct.context.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$startAuction_args struct = (BiddingApi$startAuction_args) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // a stop field ends the struct
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // The struct is checked once every field has been read, not field by field.
                    struct.validate();
                    return;
                }
                // Dispatches on field id; a known id carrying an unexpected wire type is skipped
                // and that field keeps its previous value.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.auctionId = iprot.readI32();
                            struct.setAuctionIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            struct.waterfall = new WaterfallData();
                            struct.waterfall.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 12) {
                            struct.context = new Context();
                            struct.context.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        }
                        break;
                    // Ids outside 1 to 3 are skipped whole, with no nesting depth limit.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                // Each field, read or skipped, is closed before the next readFieldBegin.
                iprot.readFieldEnd();
            }
        }
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return new ArgsStandardScheme();
        }
    }

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement for all three fields; auctionId is
        // recorded as i32.
        tmpMap.put(_Fields.AUCTION_ID, new FieldMetaData("auctionId", (byte) 3, new FieldValueMetaData((byte) 8)));
        // StructMetaData ties the struct wire type 12 to the WaterfallData class so reflective
        // code knows the nested type.
        tmpMap.put(_Fields.WATERFALL, new FieldMetaData("waterfall", (byte) 3, new StructMetaData((byte) 12, WaterfallData.class)));
        tmpMap.put(_Fields.CONTEXT, new FieldMetaData("context", (byte) 3, new StructMetaData((byte) 12, Context.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$startAuction_args.class, metaDataMap);
    }

    public void setAuctionIdIsSet(boolean value) {
        // Sets or clears bit 0 without touching other bits; the readers call it with true after
        // storing auctionId.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public boolean isSetAuctionId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public boolean isSetWaterfall() {
        return this.waterfall != null;
    }

    public boolean isSetContext() {
        return this.context != null;
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$startAuction_args other = (BiddingApi$startAuction_args) o;
        if (!BiddingApi$startAuction_args.class.equals(other.getClass())) {
            return BiddingApi$startAuction_args.class.getName().compareTo(BiddingApi$startAuction_args.class.getName());
        }
        int lastComparison = Boolean.valueOf(isSetAuctionId()).compareTo(other.isSetAuctionId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAuctionId()) {
            lastComparison = TBaseHelper.compareTo(this.auctionId, other.auctionId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWaterfall()).compareTo(other.isSetWaterfall());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWaterfall()) {
            lastComparison = TBaseHelper.compareTo(this.waterfall, other.waterfall);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContext()).compareTo(other.isSetContext());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetContext()) {
            return 0;
        }
        lastComparison = TBaseHelper.compareTo(this.context, other.context);
        if (lastComparison != 0) {
            return lastComparison;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof BiddingApi$startAuction_args)) {
            return false;
        }
        BiddingApi$startAuction_args thatTBase = (BiddingApi$startAuction_args) that;
        if (this == thatTBase) {
            return true;
        }
        if (this.auctionId != thatTBase.auctionId) {
            return false;
        }
        boolean this_present_waterfall = isSetWaterfall();
        boolean that_present_waterfall = thatTBase.isSetWaterfall();
        if (this_present_waterfall || that_present_waterfall) {
            if (!(this_present_waterfall && that_present_waterfall)) {
                return false;
            }
            if (!this.waterfall.equals(thatTBase.waterfall)) {
                return false;
            }
        }
        boolean this_present_context = isSetContext();
        boolean that_present_context = thatTBase.isSetContext();
        if (this_present_context || that_present_context) {
            if (this_present_context && that_present_context) {
                // Context is the last field, so its equality decides the result once everything
                // before it has matched.
                return this.context.equals(thatTBase.context);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in with a multiply by 8191, and a presence marker of 131071 or 524287
        // keeps absent and present apart; for auctionId 1 with no waterfall, (1 + 8191) * 8191 =
        // 67,100,672, plus 524287 gives 67,624,959, and later multiplications can overflow and
        // wrap.
        int hashCode = ((this.auctionId + 8191) * 8191) + (isSetWaterfall() ? 131071 : 524287);
        if (isSetWaterfall()) {
            hashCode = (hashCode * 8191) + this.waterfall.hashCode();
        }
        hashCode = (hashCode * 8191) + (isSetContext() ? 131071 : 524287);
        if (isSetContext()) {
            return (hashCode * 8191) + this.context.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        // Absent nested structs print as "null"; auctionId prints even when unset, showing 0.
        StringBuilder sb = new StringBuilder("startAuction_args(");
        sb.append("auctionId:");
        sb.append(this.auctionId);
        sb.append(", ");
        sb.append("waterfall:");
        if (this.waterfall == null) {
            sb.append("null");
        } else {
            sb.append(this.waterfall);
        }
        sb.append(", ");
        sb.append("context:");
        if (this.context == null) {
            sb.append("null");
        } else {
            sb.append(this.context);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        if (this.waterfall != null && this.waterfall == null) {
            throw null;
        }
        if (this.context != null && this.context == null) {
            throw null;
        }
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    /**
     * A protocol reporting StandardScheme gets the field-tagged scheme; any other protocol gets
     * the tuple scheme, and each call returns a new scheme instance.
     */
    public static <S extends IScheme> S getScheme(TProtocol proto) {
        SchemeFactory factory;
        if (StandardScheme.class.equals(proto.getScheme())) {
            factory = STANDARD_SCHEME_FACTORY;
        } else {
            factory = TUPLE_SCHEME_FACTORY;
        }
        return factory.getScheme();
    }

    /**
     * Java serialization hook: encodes with the compact protocol over the object stream and
     * rethrows a TException wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clearing the bit first means only an auctionId present in the stream marks it as
            // set.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
