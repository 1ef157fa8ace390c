/*
 * Holds the single, possibly null WaterfallData reply of a startAuction call and moves it to and
 * from Thrift protocols. read and write ask getScheme for a scheme from one of two factories built
 * in the static block. The standard scheme writes a tagged field and then a stop marker. The tuple
 * scheme writes a one-bit presence mask followed by the struct. Java serialization goes through
 * the same read and write over a compact protocol, and equality, ordering and hashing all treat an
 * unset success as its own state.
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

import app.util.text.format.LogMessageBuilder;
import bidding.switchmap.BiddingApiSwitchMap;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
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
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TCompactProtocol;

public class BiddingApi$startAuction_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("startAuction_result");
    /**
     * Field id 0 with Thrift type 12 (struct); the standard scheme writes this header before the
     * WaterfallData body and matches the same id when reading.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY;
    public static final SchemeFactory TUPLE_SCHEME_FACTORY;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; isSetSuccess, both schemes, equals, hashCode and compareTo all test
     * presence through this null check.
     */
    public WaterfallData success;

    public static class StartAuctionResultStandardSchemeFactory implements SchemeFactory {
        public StartAuctionResultStandardSchemeFactory(BiddingApiSwitchMap biddingApiSwitchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new StartAuctionResultStandardScheme(null);
        }
    }

    public static class StartAuctionResultStandardScheme extends StandardScheme {
        public StartAuctionResultStandardScheme(BiddingApiSwitchMap biddingApiSwitchMap) {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$startAuction_result result = (BiddingApi$startAuction_result) base;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 0:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        result.success = new WaterfallData();
                        result.success.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                // Runs after both decoded and skipped fields so the protocol stays aligned for the
                // next field header.
                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$startAuction_result result = (BiddingApi$startAuction_result) base;
            oprot.writeStructBegin(BiddingApi$startAuction_result.STRUCT_DESC);
            // An unset success writes no field at all, leaving just the stop marker, which the
            // reader above turns back into a null success.
            if (result.success != null) {
                oprot.writeFieldBegin(BiddingApi$startAuction_result.SUCCESS_FIELD_DESC);
                result.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class StartAuctionResultTupleSchemeFactory implements SchemeFactory {
        public StartAuctionResultTupleSchemeFactory(BiddingApiSwitchMap biddingApiSwitchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new StartAuctionResultTupleScheme(null);
        }
    }

    public static class StartAuctionResultTupleScheme extends TupleScheme {
        public StartAuctionResultTupleScheme(BiddingApiSwitchMap biddingApiSwitchMap) {
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$startAuction_result result = (BiddingApi$startAuction_result) base;
            TTupleProtocol tuple = (TTupleProtocol) oprot;
            BitSet bitSet = new BitSet();
            if (result.isSetSuccess()) {
                bitSet.set(0);
            }
            tuple.writeBitSet(bitSet, 1);
            if (result.isSetSuccess()) {
                result.success.write(tuple);
            }
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$startAuction_result result = (BiddingApi$startAuction_result) base;
            TTupleProtocol tuple = (TTupleProtocol) iprot;
            // Reads the same 1-bit mask; a clear bit leaves success as it was before the call,
            // which is null on a newly built instance.
            if (tuple.readBitSet(1).get(0)) {
                result.success = new WaterfallData();
                result.success.read(tuple);
            }
        }
    }

    public enum _Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success");

        /**
         * Filled once in the static block below from every constant, mapping each wire name to its
         * enum value.
         */
        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.fieldName, field);
            }
        }

        _Fields(short thriftId, String fieldName) {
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

    static {
        STANDARD_SCHEME_FACTORY = new StartAuctionResultStandardSchemeFactory(null);
        TUPLE_SCHEME_FACTORY = new StartAuctionResultTupleSchemeFactory(null);
        // Per-field metadata is registered under this class so generic Thrift code can find that
        // success holds a WaterfallData struct; the map is wrapped unmodifiable before it is
        // published.
        Map enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, WaterfallData.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$startAuction_result.class, metaDataMap);
    }

    public BiddingApi$startAuction_result() {
    }

    // Tuple protocols get the tuple scheme, every other protocol the standard one.
    public static <S extends IScheme> S getScheme(TProtocol protocol) {
        return (StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            // Java serialization reuses the Thrift encoding over a compact protocol wrapped around
            // the object stream. TException is wrapped in IOException because readObject and
            // writeObject may only throw IO or class errors.
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Dispatches to the scheme that matches this protocol, so the same object can be read from
        // either the standard or the tuple encoding.
        getScheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    @Override
    public int compareTo(Object other) {
        BiddingApi$startAuction_result otherResult = (BiddingApi$startAuction_result) other;
        if (!BiddingApi$startAuction_result.class.equals(otherResult.getClass())) {
            return BiddingApi$startAuction_result.class.getName().compareTo(BiddingApi$startAuction_result.class.getName());
        }
        int compareTo;
        // Boolean ordering puts unset before set, so an unset result compares below a set one and
        // two unset results are equal. Only two set results fall through to compare their
        // WaterfallData values.
        compareTo = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(otherResult.isSetSuccess()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (!isSetSuccess()) {
            return 0;
        }
        // TBaseHelper compares the two set WaterfallData values by their own ordering.
        compareTo = TBaseHelper.compareTo(this.success, otherResult.success);
        if (compareTo != 0) {
            return compareTo;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof BiddingApi$startAuction_result) {
            BiddingApi$startAuction_result otherResult = (BiddingApi$startAuction_result) that;
            // The same reference skips the field check and counts as equal at once.
            if (this != otherResult) {
                boolean thisSet = isSetSuccess();
                boolean otherSet = otherResult.isSetSuccess();
                // Equal when both are unset, or both are set and equals agrees; set versus
                // unset is never equal.
                if ((thisSet || otherSet) && (!thisSet || !otherSet || !this.success.equals(otherResult.success))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i;
        // Seeds the hash with a presence marker. Unset gives 524287 + 8191 = 532478 and nothing
        // more is added. Set gives 131071 + 8191 = 139262, which is multiplied by 8191 and added
        // to the WaterfallData hash, so equal results hash alike.
        int i2 = (isSetSuccess() ? 131071 : 524287) + 8191;
        if (!isSetSuccess()) {
            i = i2;
        } else {
            i = (i2 * 8191) + this.success.hashCode();
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = LogMessageBuilder.newBuilderFromString("startAuction_result(", "success:");
        // A missing value prints as the word null instead of calling toString on a null reference.
        if (this.success == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.success);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
