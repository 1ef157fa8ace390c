/*
 * Holds the single optional string argument of the logException call and moves it to and from
 * Thrift protocols. read and write both go through scheme(), which picks the field-tagged standard
 * encoding when the protocol reports StandardScheme and the compact tuple encoding otherwise. Both
 * encodings read and write the public log field directly. Java serialization is routed through the
 * same read and write path over TCompactProtocol, so an instance crosses an ObjectOutputStream as
 * Thrift bytes. Field metadata is built once in the static block and registered with FieldMetaData
 * under this class.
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

public class BiddingApi$logException_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Null means the field is unset: every presence check, encoder and equality test treats null
     * as absent rather than as a value.
     */
    public String log;

    public static final TStruct STRUCT_DESC = new TStruct("logException_args");
    /**
     * Type code 11 is the Thrift string type and 1 is the wire id; the standard reader matches
     * incoming fields against these same two numbers.
     */
    public static final TField LOG_FIELD_DESC = new TField("log", (byte)11, (short)1);
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new LogExceptionArgsStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new LogExceptionArgsTupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Presence is derived from null, so this field needs no separate isset bit.
     */
    public boolean isSetLog() {
        return this.log != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof BiddingApi$logException_args) {
            BiddingApi$logException_args other = (BiddingApi$logException_args)that;
            if (this != other) {
                boolean this_present_log = this.isSetLog();
                boolean that_present_log = other.isSetLog();
                // Two instances are unequal when exactly one side has log, or when both have it
                // and the strings differ; two instances with a null log compare equal.
                if ((this_present_log || that_present_log) && !(this_present_log && that_present_log && this.log.equals(other.log))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        // A presence marker is mixed in before the value, so a null log (marker 524287) hashes
        // apart from a set log (marker 131071); for example, a null log gives 1*8191+524287 =
        // 532478.
        hashCode = hashCode * 8191 + (this.isSetLog() ? 131071 : 524287);
        if (this.isSetLog()) {

            hashCode = hashCode * 8191 + this.log.hashCode();
        }

        return hashCode;
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$logException_args other = (BiddingApi$logException_args)o;
        int lastComparison;
        if (!BiddingApi$logException_args.class.equals(other.getClass())) {
            return BiddingApi$logException_args.class.getName().compareTo(BiddingApi$logException_args.class.getName());
        }
        // An unset log sorts before a set one because Boolean false is less than true, and the
        // strings are compared only when both are set.
        lastComparison = Boolean.valueOf(this.isSetLog()).compareTo(other.isSetLog());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLog() && (lastComparison = TBaseHelper.compareTo(this.log, other.log)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    public static <S extends IScheme> S scheme(TProtocol proto) {
        // A new scheme object is created on every call, and the choice depends only on the
        // protocol's reported scheme class, so any protocol that does not report StandardScheme
        // gets the tuple encoding.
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
        StringBuilder sb = new StringBuilder("logException_args(");
        sb.append("log:");
        if (this.log == null) {
            sb.append("null");
        } else {
            sb.append(this.log);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Java deserialization does not run constructors, so the field is filled by decoding compact
     * Thrift bytes; a TException is rethrown wrapped in IOException because readObject may only
     * throw I/O-level errors.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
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
        // Requirement code 3 is Thrift's default level and value type 11 marks a string, matching
        // LOG_FIELD_DESC.
        tmpMap.put(_Fields.LOG, new FieldMetaData("log", (byte)3, new FieldValueMetaData((byte)11)));
        // The map is wrapped as unmodifiable so the shared metadata cannot change after it is
        // registered.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$logException_args.class, metaDataMap);
    }

    public static class LogExceptionArgsStandardSchemeFactory implements SchemeFactory {
        public LogExceptionArgsStandardSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new LogExceptionArgsStandardScheme();
        }
    }

    public static class LogExceptionArgsStandardScheme extends StandardScheme {
        public LogExceptionArgsStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingApi$logException_args struct = (BiddingApi$logException_args)base;
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct; until it appears, fields
                // are accepted in any order.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A field with id 1 but a type other than string is skipped rather than
                        // rejected, so log keeps whatever value it had before.
                        if (schemeField.type == 11) {
                            struct.log = iprot.readString();
                        } else {
                            // 2147483647 is Integer.MAX_VALUE, passed to skip as the nesting depth
                            // limit.
                            TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, so a message carrying extra fields still
                        // decodes.
                        TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingApi$logException_args struct = (BiddingApi$logException_args)base;
            oprot.writeStructBegin(BiddingApi$logException_args.STRUCT_DESC);
            // A null log writes no field at all, only the stop marker, and the reader then leaves
            // log null.
            if (struct.log != null) {
                oprot.writeFieldBegin(BiddingApi$logException_args.LOG_FIELD_DESC);
                oprot.writeString(struct.log);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class LogExceptionArgsTupleSchemeFactory implements SchemeFactory {
        public LogExceptionArgsTupleSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new LogExceptionArgsTupleScheme();
        }
    }

    public static class LogExceptionArgsTupleScheme extends TupleScheme {
        public LogExceptionArgsTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingApi$logException_args struct = (BiddingApi$logException_args)base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // The tuple form has no field ids; a one-bit bitset says whether log follows, so
            // writer and reader must agree on the bit position and the count.
            BitSet optionals = new BitSet();
            if (struct.isSetLog()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetLog()) {
                oprot.writeString(struct.log);
            }

        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingApi$logException_args struct = (BiddingApi$logException_args)base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads exactly the one bit written by write; if the bit is clear, log keeps its
            // current value.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.log = iprot.readString();
            }

        }
    }

    /**
     * Maps wire id 1 to the name log, and byName lets callers look up a field by its string name.
     */
    public static enum _Fields implements TFieldIdEnum {
        LOG((short)1, "log");

        public static final Map<String, _Fields> byName = new HashMap<>();
        public final String fieldName;

        static {
            // Runs once when the enum class loads; the constants and the byName map are
            // initialized before this block, so each fieldName is already set when it becomes a
            // key.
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
