/*
 * Holds two optional strings, url and contents, as the Thrift struct httpPost_args and converts
 * them to and from Thrift protocols. Every encoding keeps the order url then contents. The
 * standard scheme tags each field with id 1 or 2, while the tuple scheme writes a two-bit presence
 * set followed by just the values. Equality, ordering and hashing treat a null field as unset and
 * look at url before contents. Java serialization encodes the struct with TCompactProtocol, and a
 * static block registers the field metadata globally when the class loads.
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

public class BiddingCallbackApi$httpPost_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("httpPost_args");
    /**
     * Id 1, type 11 (Thrift's string type); StandardScheme.read matches on both.
     */
    public static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short)1);
    /**
     * Id 2, also type 11; the reader's case 2 checks the same pair.
     */
    public static final TField CONTENTS_FIELD_DESC = new TField("contents", (byte) 11, (short)2);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    public String url;
    /**
     * Null means unset for either field. An empty string still counts as set and is encoded.
     */
    public String contents;

    /**
     * Java deserialization decodes TCompactProtocol bytes instead of default field data, matching
     * writeObject below, which skips defaultWriteObject. A TException becomes an IOException.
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

    public boolean isSetContents() {
        return this.contents != null;
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * Compares url first and only looks at contents when the urls tie, with unset before set for
     * each. Example: both urls are "a", contents is unset here and set in other. The url steps
     * give 0, then FALSE.compareTo(TRUE) = -1 is returned.
     */
    public int compareTo( Object _other) {
        BiddingCallbackApi$httpPost_args other = (BiddingCallbackApi$httpPost_args)_other;
        if (!BiddingCallbackApi$httpPost_args.class.equals(other.getClass())) {
            return BiddingCallbackApi$httpPost_args.class.getName().compareTo(BiddingCallbackApi$httpPost_args.class.getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(this.isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetUrl()) {
            lastComparison = TBaseHelper.compareTo(this.url, other.url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetContents()).compareTo(other.isSetContents());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetContents()) {
            lastComparison = TBaseHelper.compareTo(this.contents, other.contents);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Equal only if each field is either null on both sides or non-null and equal on both. url =
     * "a" with contents null differs from url = "a" with contents "".
     */
    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        if (!(_that instanceof BiddingCallbackApi$httpPost_args))
            return false;
        BiddingCallbackApi$httpPost_args that = (BiddingCallbackApi$httpPost_args)_that;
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

        boolean this_present_contents = true && this.isSetContents();
        boolean that_present_contents = true && that.isSetContents();
        if (this_present_contents || that_present_contents) {
            if (!(this_present_contents && that_present_contents))
                return false;
            if (!this.contents.equals(that.contents))
                return false;
        }

        return true;
    }

    /**
     * Each field adds a presence marker and, when set, its string hash. With both unset: 1 * 8191
     * + 524287 = 532478. Then 532478 * 8191 = 4361527298 overflows int and wraps to 66560002, and
     * adding 524287 gives 67084289.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetUrl()) ? 131071 : 524287);
        if (isSetUrl())
            hashCode = hashCode * 8191 + url.hashCode();

        hashCode = hashCode * 8191 + ((isSetContents()) ? 131071 : 524287);
        if (isSetContents())
            hashCode = hashCode * 8191 + contents.hashCode();

        return hashCode;
    }

    @Override
    public String toString() {
        // With both fields unset this prints httpPost_args(url:null, contents:null).
        StringBuilder sb = new StringBuilder("httpPost_args(");
        sb.append("url:");
        if (this.url == null) {
            sb.append("null");
        } else {
            sb.append(this.url);
        }
        sb.append(", ");
        sb.append("contents:");
        if (this.contents == null) {
            sb.append("null");
        } else {
            sb.append(this.contents);
        }
        sb.append(")");
        return sb.toString();
    }

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends IScheme> S scheme(TProtocol protocol) {
        // The factory builds a new scheme object on each call; read and write both route through
        // here.
        return (S) (org.apache.thrift.scheme.StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(protocol).read(protocol, this);
    }

    static {
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        metaDataMap.put(BiddingCallbackApi$httpPost_args._Fields.URL, new FieldMetaData("url",  (byte)3, new FieldValueMetaData((byte)11)));
        // Both fields carry Thrift's DEFAULT requirement (byte 3) and string value type 11.
        metaDataMap.put(BiddingCallbackApi$httpPost_args._Fields.CONTENTS, new FieldMetaData("contents",  (byte)3, new FieldValueMetaData((byte)11)));

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.addStructMetaDataMap(BiddingCallbackApi$httpPost_args.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {}

        @Override
        public IScheme getScheme(){
            return new StandardScheme();
        }
    }

    /**
     * Field-tagged encoding: every value carries its id and type, so readers can skip ids they
     * don't know.
     */
    public static class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        private StandardScheme() {}

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // Unlike the one-field structs, each case here has its own else that skips a
                // mistyped value and its own break, so nothing falls through to default.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            // A field absent from the input leaves its member at the value it had
                            // before read.
                            struct.url = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.contents = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                // Closes each field before the next header is read; this also runs for skipped
                // fields.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;

            oprot.writeStructBegin(BiddingCallbackApi$httpPost_args.STRUCT_DESC);
            // Fields are written in id order and a null one is omitted entirely, so a reader sees
            // only the ids that were set.
            if (struct.url != null) {
                oprot.writeFieldBegin(BiddingCallbackApi$httpPost_args.URL_FIELD_DESC);
                oprot.writeString(struct.url);
                oprot.writeFieldEnd();
            }
            if (struct.contents != null) {
                oprot.writeFieldBegin(BiddingCallbackApi$httpPost_args.CONTENTS_FIELD_DESC);
                oprot.writeString(struct.contents);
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

    public static class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        private TupleScheme() {}

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 stands for url and bit 1 for contents. Only contents set gives the bitset {1},
            // written in 2 bits, followed by the contents string alone.
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) {
                optionals.set(0);
            }
            if (struct.isSetContents()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetUrl())
                oprot.writeString(struct.url);
            if (struct.isSetContents())
                oprot.writeString(struct.contents);
        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$httpPost_args struct = (BiddingCallbackApi$httpPost_args) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;

            // Must read 2 bits and then the strings in the same url-then-contents order as write.
            // A clear bit leaves that field untouched.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.url = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.contents = iprot.readString();
            }
        }
    }

    /**
     * Binds url to id 1 and contents to id 2, the same ids used in the field descriptors above.
     */
    public enum _Fields implements TFieldIdEnum
    {
        URL((short) 1, "url"),
        CONTENTS((short) 2, "contents");

        /**
         * Created at its declaration, which runs before the static block below because static
         * initializers run in textual order; the block then fills it.
         */
        public static final Map<String, _Fields> BY_NAME = new HashMap<>();

        static {
            // Maps "url" to URL and "contents" to CONTENTS; any other name looks up null.
            EnumSet.allOf(_Fields.class).forEach(_Fields -> BY_NAME.put(_Fields.fieldName, _Fields));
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
