/*
 * Holds one optional string, url, as the Thrift struct httpGet_args and converts it to and from
 * Thrift protocols. Both read and write go through scheme(), which picks a field-tagged
 * StandardScheme or a positional TupleScheme from the protocol. Either way, url is encoded only
 * when it is non-null. Java serialization reuses the same path by encoding the struct with
 * TCompactProtocol. A static block builds the field metadata and registers it globally when the
 * class loads, and _Fields ties id 1 to the name "url".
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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;

public class BiddingCallbackApi$httpGet_args extends StructBase implements TBase, Serializable, Cloneable, Comparable  {
    public static final TStruct STRUCT_DESC = new TStruct("httpGet_args");
    /**
     * Id 1 with type 11, Thrift's string type. StandardScheme.read accepts url only under this
     * same id and type, so changing one side alone makes written values get skipped on read.
     */
    public static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short)1);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Null means unset. isSetUrl, equals, hashCode and both schemes test the reference itself
     * rather than a separate flag.
     */
    public String url;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends IScheme> S scheme(TProtocol protocol) {
        return (S) (org.apache.thrift.scheme.StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Java deserialization restores the object by decoding TCompactProtocol bytes from the stream
     * instead of default field data, so it has to stay in step with writeObject, which skips
     * defaultWriteObject. A TException is rethrown as the IOException the serialization API
     * allows.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        scheme(protocol).write(protocol, this);
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * An unset url sorts before a set one because Boolean false orders before true: url null here
     * and "a" in other gives FALSE.compareTo(TRUE) = -1. Two set urls are compared as strings
     * through TBaseHelper, and two unset ones give 0.
     */
    public int compareTo(Object _other) {
        BiddingCallbackApi$httpGet_args other = (BiddingCallbackApi$httpGet_args)_other;
        if (!BiddingCallbackApi$httpGet_args.class.equals(other.getClass())) {
            return BiddingCallbackApi$httpGet_args.class.getName().compareTo(BiddingCallbackApi$httpGet_args.class.getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUrl()) {
            lastComparison = TBaseHelper.compareTo(url, other.url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Equal when both urls are null, or both are non-null and equal as strings; null against "" is
     * unequal, the same presence rule hashCode applies.
     */
    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        if (!(_that instanceof BiddingCallbackApi$httpGet_args))
            return false;
        BiddingCallbackApi$httpGet_args that = (BiddingCallbackApi$httpGet_args)_that;
        if (this == that)
            return true;

        boolean this_present_url = true && this.isSetUrl();
        boolean that_present_url = true && that.isSetUrl();
        if (this_present_url || that_present_url) {
            if (!(this_present_url && that_present_url))
                return false;
            if (!this.url.equals(that.url))
                return false;
        }

        return true;
    }

    /**
     * A presence marker is mixed in before the value so set and unset states hash apart. Unset: 1
     * * 8191 + 524287 = 532478. Set: 1 * 8191 + 131071 = 139262, then 139262 * 8191 = 1140695042
     * plus url.hashCode(), with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetUrl()) ? 131071 : 524287);
        if (isSetUrl())
            hashCode = hashCode * 8191 + url.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("httpGet_args(");
        sb.append("url:");
        if (this.url == null) {
            sb.append("null");
        } else {
            sb.append(this.url);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(protocol).read(protocol, this);
    }

    static {
        // Byte 3 is Thrift's DEFAULT requirement level, neither required nor optional, and value
        // type 11 marks url as a string.
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        metaDataMap.put(BiddingCallbackApi$httpGet_args._Fields.URL, new FieldMetaData("url",  (byte)3, new FieldValueMetaData((byte)11)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        // Registers the map in Thrift's global FieldMetaData registry so reflective lookups by
        // class can find this struct's fields.
        FieldMetaData.addStructMetaDataMap(BiddingCallbackApi$httpGet_args.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {}

        @Override
        public IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        private StandardScheme() {}

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // If id 1 arrives with a non-string type, the break inside this block is
                        // not reached and control falls through to default, so the value is
                        // skipped rather than misread. A url absent from the input leaves the
                        // field at whatever it held before read.
                        if (schemeField.type == 11) {
                            struct.url = iprot.readString();
                            break;
                        }
                    default:
                        // Discards an unknown or mistyped value with Integer.MAX_VALUE as the
                        // nesting depth limit, so input carrying extra fields still decodes.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;

            oprot.writeStructBegin(BiddingCallbackApi$httpGet_args.STRUCT_DESC);
            if (struct.url != null) {
                oprot.writeFieldBegin(BiddingCallbackApi$httpGet_args.URL_FIELD_DESC);
                oprot.writeString(struct.url);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {}

        @Override
        public IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Positional encoding: a presence bitset comes first, then only the set values in field order,
     * with no ids or type headers, so both sides must agree on the field list.
     */
    public static class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        private TupleScheme() {}

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) {
                optionals.set(0);
            }
            // The bitset width of 1 has to match iprot.readBitSet(1) on the read side, or the stream goes
            // out of step.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetUrl())
                oprot.writeString(struct.url);

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpGet_args struct = (BiddingCallbackApi$httpGet_args) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;

            BitSet incoming = iprot.readBitSet(1);
            // Bit 0 stands for url. When it is clear, nothing more is read and url keeps its prior
            // value.
            if (incoming.get(0)) {
                struct.url = iprot.readString();
            }
        }
    }

    public enum _Fields implements TFieldIdEnum
    {
        URL((short) 1, "url");

        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();

            // Filled once at enum initialization from every constant; a lookup with an unknown
            // name returns null.
            EnumSet.allOf(_Fields.class).forEach(_Fields->{
                BY_NAME.put(_Fields.fieldName, _Fields);
            });
        }

        public final String fieldName;

        _Fields(short fieldId, String fieldName) {
            this.fieldName = fieldName;
            this._thriftId = fieldId;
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
