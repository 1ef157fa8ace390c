/*
 * Holds the single optional string argument of a loadConfig call and converts it to and from
 * Thrift encodings. read and write ask getScheme for a codec. Protocols that report StandardScheme
 * get the field-tagged LoadConfigArgsStandardScheme; every other protocol gets
 * LoadConfigArgsTupleScheme, which writes a presence bitmap and then the value. A null
 * configuration counts as unset, so it is left out of the output and treated as absent by equals,
 * hashCode and compareTo. Java serialization goes through the same read and write methods using
 * the compact protocol.
 */
package com.facebook.biddingkit.gen;

import app.util.text.format.LogMessageBuilder;
import bidding.switchmap.BiddingApiSwitchMap;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class BiddingApi$loadConfig_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Field id 1 with wire type 11, Thrift's string type. The standard scheme writes this header
     * before the value, and the reader matches incoming fields against the same id and type.
     */
    public static final TField CONFIGURATION_FIELD_DESC = new TField("configuration", (byte) 11, (short) 1);
    /**
     * Shared factories, each returning a new scheme object per getScheme call; the constructor
     * argument is not used, and null is passed here.
     */
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory(null);
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory(null);
    public static final TStruct STRUCT_DESC = new TStruct("loadConfig_args");
    /**
     * Filled once in the static block below and made read-only, then registered with FieldMetaData
     * so generic Thrift code can look up this struct's fields by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means not set: write leaves it out, isSetConfiguration reports false, and a read that
     * never meets field 1 leaves whatever value was already here.
     */
    public String configuration;

    static {
        EnumMap<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        // Requirement 3 is Thrift's default requirement, neither required nor optional, and value
        // type 11 is string, matching CONFIGURATION_FIELD_DESC.
        map.put(_Fields.CONFIGURATION, new FieldMetaData("configuration", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(BiddingApi$loadConfig_args.class, metaDataMap);
    }

    public static class StandardSchemeFactory
            implements SchemeFactory {

        public StandardSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LoadConfigArgsStandardScheme(null);
        }

    }


    public static class LoadConfigArgsStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$loadConfig_args loadconfig_args = (BiddingApi$loadConfig_args) tbase;
            tprotocol.readStructBegin();
            // Reads field headers until the stop marker, type 0. Fields may arrive in any order
            // and unknown ones are skipped, so input carrying extra fields still parses.
            do {
                TField tfield = tprotocol.readFieldBegin();
                if (tfield.type == 0)
                    break;
                switch (tfield.id) {
                    default:
                        // Discards the value of an unrecognised field id, whatever its type;
                        // 0x7fffffff is the nesting-depth limit handed to the skip.
                        TProtocolUtil.skip(tprotocol, tfield.type, 0x7fffffff);
                        break;

                    case 1:
                        // Only a string-typed field 1 is taken. Field 1 with any other type is
                        // skipped instead of failing, which leaves configuration unchanged.
                        if (tfield.type == 11) {
                            loadconfig_args.configuration = tprotocol.readString();
                        } else {
                            TProtocolUtil.skip(tprotocol, tfield.type, 0x7fffffff);
                        }
                        break;
                }
                tprotocol.readFieldEnd();
            } while (true);
            tprotocol.readStructEnd();
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$loadConfig_args loadconfig_args = (BiddingApi$loadConfig_args) tbase;
            tprotocol.writeStructBegin(BiddingApi$loadConfig_args.STRUCT_DESC);
            // An unset field is omitted entirely, so the reader sees only the stop marker and
            // keeps configuration null.
            if (loadconfig_args.configuration != null) {
                tprotocol.writeFieldBegin(BiddingApi$loadConfig_args.CONFIGURATION_FIELD_DESC);
                tprotocol.writeString(loadconfig_args.configuration);
                tprotocol.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop, so it is written even when no field
            // was.
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

        public LoadConfigArgsStandardScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    public static class TupleSchemeFactory
            implements SchemeFactory {

        public TupleSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LoadConfigArgsTupleScheme(null);
        }

    }


    public static class LoadConfigArgsTupleScheme extends TupleScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$loadConfig_args loadconfig_args = (BiddingApi$loadConfig_args) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
            // Reads one presence bit in the position the writer sets. When bit 0 is clear, no
            // string follows and nothing more is read for this struct.
            BitSet bitset = ttupleprotocol.readBitSet(1);
            if (bitset.get(0)) {
                loadconfig_args.configuration = ttupleprotocol.readString();
            }
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$loadConfig_args loadconfig_args = (BiddingApi$loadConfig_args) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
            // Tuple encoding carries no field ids, so reader and writer must agree on bit
            // positions and on the order of values. A new field has to be added to both in the
            // same sequence.
            BitSet bitset = new BitSet();
            if (loadconfig_args.isSetConfiguration()) {
                bitset.set(0);
            }
            // Width 1 matches readBitSet(1) on the reading side.
            ttupleprotocol.writeBitSet(bitset, 1);
            if (loadconfig_args.isSetConfiguration()) {
                ttupleprotocol.writeString(loadconfig_args.configuration);
            }
        }

        public LoadConfigArgsTupleScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    @SuppressWarnings("unchecked")
    public static <S extends IScheme> S getScheme(TProtocol tprotocol) {
        return (S) (StandardScheme.class.equals(tprotocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Java deserialization hook that parses the object's bytes as a Thrift compact-protocol
     * struct, which selects the standard scheme. Thrift errors surface as IOException with the
     * cause attached.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
            return;
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of readObject; both must use the same protocol or the stream will not read back.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
            return;
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$loadConfig_args loadconfig_args = (BiddingApi$loadConfig_args) o;
        if (!BiddingApi$loadConfig_args.class.equals(loadconfig_args.getClass())) {
            return BiddingApi$loadConfig_args.class.getName().compareTo(BiddingApi$loadConfig_args.class.getName());
        }
        int i = 0;
        // An unset value sorts before a set one, because Boolean false compares lower than true.
        // For example, unset against a set string returns a negative result here without comparing
        // strings.
        if ((i = Boolean.valueOf(isSetConfiguration()).compareTo(Boolean.valueOf(loadconfig_args.isSetConfiguration()))) != 0) {
            return i;
        }
        // Reached only when both sides have the same presence. Two set values are ordered by their
        // strings, and two unset values compare as 0.
        if (isSetConfiguration() && (i = TBaseHelper.compareTo(configuration, loadconfig_args.configuration)) != 0) {
            return i;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof BiddingApi$loadConfig_args) {
            BiddingApi$loadConfig_args loadconfig_args = (BiddingApi$loadConfig_args) obj;
            if (this != loadconfig_args) {
                boolean flag = isSetConfiguration();
                boolean flag1 = loadconfig_args.isSetConfiguration();
                // Two unset values are equal, one set and one unset are not, and two set values
                // are compared with String.equals. This guard keeps configuration.equals from
                // running on null.
                if (flag || flag1) {
                    if (!flag || !flag1) {
                        return false;
                    }
                    if (!configuration.equals(loadconfig_args.configuration)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // presence flag first, then the value when set
        int hash = 8191 + (isSetConfiguration() ? 131071 : 524287);
        // Worked numbers: unset gives 8191 + 524287 = 532478. Set gives (8191 + 131071) * 8191 +
        // configuration.hashCode(), where 139262 * 8191 = 1140695042 before the string hash is
        // added with int wrap-around. Equal objects share presence and string, so they hash alike.
        return isSetConfiguration() ? hash * 8191 + configuration.hashCode() : hash;
    }

    /**
     * The single presence test used by write, the tuple scheme, equals, hashCode and compareTo.
     */
    public boolean isSetConfiguration() {
        return configuration != null;
    }

    @Override
    public void write(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).write(tprotocol, this);
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = LogMessageBuilder.concatToBuilder("loadConfig_args(", "configuration:");
        // An unset value prints as the text null instead of being omitted.
        if (configuration == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(configuration);
        }
        return stringbuilder.append(")").toString();
    }

    @Override
    public void read(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).read(tprotocol, this);
    }


    /**
     * One constant ties field id 1 to the name configuration. BY_NAME is filled from the names
     * when the enum loads, so a field can be found by its name.
     */
    public enum _Fields implements TFieldIdEnum {

        CONFIGURATION((short) 1, "configuration");
        public static final Map<String, _Fields> BY_NAME = new HashMap<>();
        public final String _fldName;

        static {
            _Fields fields[] = values();
            int i = fields.length;
            for (int j = 0; j < i; j++) {
                _Fields fields1 = fields[j];
                BY_NAME.put(fields1._fldName, fields1);
            }

        }

        _Fields(short thriftId, String fieldName) {
            _fldName = fieldName;
            _thriftId = thriftId;
        }

        public final short _thriftId;


        public short getThriftFieldId() {

            return _thriftId;

        }


        public String getFieldName() {

            return _fldName;

        }


    }

}
