/*
 * Holds the one optional string argument of a logDebug call and converts it to and from Thrift
 * encodings. read and write obtain a codec from getScheme. LogDebugArgsStandardScheme tags the
 * value with field id 1 for protocols that report StandardScheme, and LogDebugArgsTupleScheme
 * writes a one-bit presence map followed by the value for all others. A null log is treated as
 * unset throughout: it is not written, and equals, hashCode and compareTo treat it as absent. Java
 * serialization is carried over the compact protocol through the same methods.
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

public class BiddingApi$logDebug_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Field id 1 with wire type 11, the string type. It is written as the header before the value,
     * and the reader matches on the same id and type.
     */
    public static final TField LOG_FIELD_DESC = new TField("log", (byte) 11, (short) 1);
    /**
     * Both factories build a new scheme per getScheme call; their constructor argument is not
     * used.
     */
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory(null);
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory(null);
    public static final TStruct STRUCT_DESC = new TStruct("logDebug_args");
    /**
     * Built in the static block below, wrapped read-only, and registered with FieldMetaData under
     * this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset. A read that does not contain field 1 leaves the current value in place.
     */
    public String log;

    static {
        EnumMap<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        // Requirement 3 is Thrift's default requirement and value type 11 is string, consistent
        // with LOG_FIELD_DESC.
        map.put(_Fields.LOG, new FieldMetaData("log", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(BiddingApi$logDebug_args.class, metaDataMap);
    }

    public static class StandardSchemeFactory
            implements SchemeFactory {

        public StandardSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LogDebugArgsStandardScheme(null);
        }

    }


    public static class LogDebugArgsStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$logDebug_args logdebug_args = (BiddingApi$logDebug_args) tbase;
            tprotocol.readStructBegin();
            // Loops over field headers until a stop marker, type 0, so field order does not matter
            // and unknown ids are tolerated.
            do {
                TField tfield = tprotocol.readFieldBegin();
                if (tfield.type == 0)
                    break;
                switch (tfield.id) {
                    default:
                        // Discards any field this struct does not know; 0x7fffffff is the
                        // nesting-depth limit for the skip.
                        TProtocolUtil.skip(tprotocol, tfield.type, 0x7fffffff);
                        break;

                    case 1:
                        // A field 1 of a non-string type is skipped, not rejected, so log keeps
                        // its previous value.
                        if (tfield.type == 11) {
                            logdebug_args.log = tprotocol.readString();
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
            BiddingApi$logDebug_args logdebug_args = (BiddingApi$logDebug_args) tbase;
            tprotocol.writeStructBegin(BiddingApi$logDebug_args.STRUCT_DESC);
            // A null log produces no field at all, only the stop marker below.
            if (logdebug_args.log != null) {
                tprotocol.writeFieldBegin(BiddingApi$logDebug_args.LOG_FIELD_DESC);
                tprotocol.writeString(logdebug_args.log);
                tprotocol.writeFieldEnd();
            }
            // Required even for an empty struct, since the reader's loop only ends on it.
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

        public LogDebugArgsStandardScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    public static class TupleSchemeFactory
            implements SchemeFactory {

        public TupleSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LogDebugArgsTupleScheme(null);
        }

    }


    public static class LogDebugArgsTupleScheme extends TupleScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$logDebug_args logdebug_args = (BiddingApi$logDebug_args) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
            // Bit 0 records whether a string follows. Reading it before the value mirrors the
            // write order, so a clear bit consumes nothing further.
            BitSet bitset = ttupleprotocol.readBitSet(1);
            if (bitset.get(0)) {
                logdebug_args.log = ttupleprotocol.readString();
            }
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$logDebug_args logdebug_args = (BiddingApi$logDebug_args) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
            // No field ids appear in this encoding, so the bit position and value order here must
            // match the read method exactly.
            BitSet bitset = new BitSet();
            if (logdebug_args.isSetLog()) {
                bitset.set(0);
            }
            // Width 1 pairs with readBitSet(1) when reading.
            ttupleprotocol.writeBitSet(bitset, 1);
            if (logdebug_args.isSetLog()) {
                ttupleprotocol.writeString(logdebug_args.log);
            }
        }

        public LogDebugArgsTupleScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    @SuppressWarnings("unchecked")
    public static <S extends IScheme> S getScheme(TProtocol tprotocol) {
        return (S) (StandardScheme.class.equals(tprotocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Replaces default Java deserialization by parsing a Thrift compact-protocol struct from the
     * stream. TException is converted to IOException with the original as cause.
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
     * Writes with the same compact protocol that readObject expects.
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
        BiddingApi$logDebug_args logdebug_args = (BiddingApi$logDebug_args) o;
        if (!BiddingApi$logDebug_args.class.equals(logdebug_args.getClass())) {
            return BiddingApi$logDebug_args.class.getName().compareTo(BiddingApi$logDebug_args.class.getName());
        }
        int i = 0;
        // Presence decides first: unset sorts before set, since false is less than true.
        if ((i = Boolean.valueOf(isSetLog()).compareTo(Boolean.valueOf(logdebug_args.isSetLog()))) != 0) {
            return i;
        }
        // Only when both logs are set are the strings compared; two unset logs compare as 0.
        if (isSetLog() && (i = TBaseHelper.compareTo(log, logdebug_args.log)) != 0) {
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
        if (obj instanceof BiddingApi$logDebug_args) {
            BiddingApi$logDebug_args logdebug_args = (BiddingApi$logDebug_args) obj;
            if (this != logdebug_args) {
                boolean flag = isSetLog();
                boolean flag1 = logdebug_args.isSetLog();
                // Both unset are equal, exactly one set is unequal, and both set defer to
                // String.equals; this check keeps log.equals off a null log.
                if (flag || flag1) {
                    if (!flag || !flag1) {
                        return false;
                    }
                    if (!log.equals(logdebug_args.log)) {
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
        int hash = 8191 + (isSetLog() ? 131071 : 524287);
        // Example: a null log hashes to 8191 + 524287 = 532478. A set log gives 139262 * 8191 +
        // log.hashCode(), with the sum wrapping as int arithmetic.
        return isSetLog() ? hash * 8191 + log.hashCode() : hash;
    }

    /**
     * The presence test shared by write, the tuple scheme, equals, hashCode and compareTo.
     */
    public boolean isSetLog() {
        return log != null;
    }

    @Override
    public void write(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).write(tprotocol, this);
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = LogMessageBuilder.concatToBuilder("logDebug_args(", "log:");
        // A null log prints as the word null.
        if (log == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(log);
        }
        return stringbuilder.append(")").toString();
    }

    @Override
    public void read(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).read(tprotocol, this);
    }


    /**
     * The LOG constant pairs id 1 with the name log, and BY_NAME is filled from the names when the
     * enum loads.
     */
    public enum _Fields implements TFieldIdEnum {

        LOG((short) 1, "log");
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
