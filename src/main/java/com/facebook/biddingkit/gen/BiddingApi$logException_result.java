/*
 * Represents the empty reply of logException: it has no fields, so every instance equals every
 * other and hashes to 1. The standard scheme encodes it as a struct begin, a stop marker and a
 * struct end, and the tuple scheme writes nothing. read and write go through scheme(), which picks
 * the standard encoding when the protocol reports StandardScheme and the tuple encoding otherwise.
 * Java serialization reuses that Thrift path over TCompactProtocol, and the static block registers
 * an empty metadata map for the class.
 */
package com.facebook.biddingkit.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class BiddingApi$logException_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final TStruct STRUCT_DESC = new TStruct("logException_result");
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new LogExceptionResultStandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new LogExceptionResultTupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // With no fields to compare, any non-null instance of this class, or of a subclass, counts
        // as equal.
        if (that instanceof BiddingApi$logException_result) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, because all instances compare equal.
        return 1;
    }

    @Override
    public int compareTo(Object o) {
        BiddingApi$logException_result other = (BiddingApi$logException_result)o;
        // For two instances of exactly this class the result is 0, since there is no field to
        // order them by.
        return !BiddingApi$logException_result.class.equals(other.getClass()) ? BiddingApi$logException_result.class.getName().compareTo(BiddingApi$logException_result.class.getName()) : 0;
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
        // Renders as logException_result() because there are no fields to list.
        StringBuilder sb = new StringBuilder("logException_result(");

        sb.append(")");
        return sb.toString();
    }

    /**
     * Decoding here only consumes the struct framing, since there are no fields to fill; a
     * TException is wrapped as IOException, as readObject requires.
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
        // Left empty because the struct declares no fields, but it is still registered, so the
        // class has a metadata map like the other structs.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$logException_result.class, metaDataMap);
    }

    public static class LogExceptionResultStandardSchemeFactory implements SchemeFactory {
        public LogExceptionResultStandardSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new LogExceptionResultStandardScheme();
        }
    }

    public static class LogExceptionResultStandardScheme extends StandardScheme {
        public LogExceptionResultStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                // Every incoming field is unknown here, so each one is skipped up to the stop
                // marker, which lets a reply that carries fields still decode.
                TProtocolUtil.skip(iprot, schemeField.type, 2147483647);
                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            // Only the framing and the stop marker are written, giving an empty struct on the
            // wire.
            oprot.writeStructBegin(BiddingApi$logException_result.STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class LogExceptionResultTupleSchemeFactory implements SchemeFactory {
        public LogExceptionResultTupleSchemeFactory() {
        }

        @Override
        public IScheme getScheme() {
            return new LogExceptionResultTupleScheme();
        }
    }

    public static class LogExceptionResultTupleScheme extends TupleScheme {
        public LogExceptionResultTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            // Nothing is written; the cast still requires a TTupleProtocol, and any other protocol
            // throws ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol)prot;
        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            // Mirrors write: the tuple form of an empty struct has no bytes to read.
            TTupleProtocol iprot = (TTupleProtocol)prot;
        }
    }

    /**
     * With no constants, no wire id or field name can be resolved through this enum.
     */
    public static enum _Fields implements TFieldIdEnum {
        ;

        public static final Map<String, _Fields> byName = new HashMap<>();

        static {
            // the enum has no constants, so nothing is ever registered here
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(null, field);
            }
        }
        public final String _fieldName;

        /**
         * Never invoked, because the enum declares no constants.
         */
        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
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
