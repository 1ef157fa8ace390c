/*
 * Represents the Thrift struct logDebugEvent_result, which has no fields, and converts it to and
 * from Thrift protocols. Because there is no state, instances are interchangeable: equals is true
 * for any instance, hashCode is always 1, and compareTo gives 0 for any instance of this class.
 * The standard encoding is just an empty struct closed by the stop marker, and the tuple encoding
 * writes and reads nothing. Java serialization routes through TCompactProtocol.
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

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;

public class BiddingCallbackApi$logDebugEvent_result extends StructBase implements TBase, Serializable, Cloneable, Comparable  {
    /**
     * Only a struct descriptor exists; there are no field descriptors to write.
     */
    public static final TStruct STRUCT_DESC = new TStruct("logDebugEvent_result");
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    // Standard protocols get the standard scheme, all others the tuple scheme.
    public static <S extends IScheme> S scheme(TProtocol protocol) {
        return (S) (org.apache.thrift.scheme.StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * With no fields, the compact encoding read here is just the empty struct's stop marker, and
     * writeObject below writes the same. A TException becomes an IOException.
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

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(protocol).read(protocol, this);
    }

    /**
     * With no fields to compare, any two instances of this class order as equal.
     */
    public int compareTo(Object _other) {
        BiddingCallbackApi$logDebugEvent_result other = (BiddingCallbackApi$logDebugEvent_result)_other;
        if (!BiddingCallbackApi$logDebugEvent_result.class.equals(other.getClass())) {
            return BiddingCallbackApi$logDebugEvent_result.class.getName().compareTo(BiddingCallbackApi$logDebugEvent_result.class.getName());
        }

        return 0;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        // Any non-null instance of this class or a subclass counts as equal, since there is
        // nothing to compare.
        if (_that instanceof BiddingCallbackApi$logDebugEvent_result)
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which treats all instances as equal.
        int hashCode = 1;

        return hashCode;
    }

    @Override
    public String toString() {
        // Always yields logDebugEvent_result().
        StringBuilder sb = new StringBuilder("logDebugEvent_result(");
        sb.append(")");
        return sb.toString();
    }

    static {
        // The map is empty yet still registered, so a metadata lookup by this class finds an entry
        // with no fields.
        Map<_Fields, FieldMetaData> metaDataMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);

        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.addStructMetaDataMap(BiddingCallbackApi$logDebugEvent_result.class, META_DATA_MAP);
    }

    public static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {}

        @Override
        public IScheme getScheme(){
            return new StandardScheme();
        }
    }

    public static class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        private StandardScheme() {}

        @Override
        public void read(TProtocol iprot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;
            iprot.readStructBegin();
            // Reads headers until the stop marker. Since no id is known, every field present is
            // skipped, so input from a peer with extra fields still yields the same empty result.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    default:
                        // Integer.MAX_VALUE is the nesting depth limit for the skip.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;

            oprot.writeStructBegin(BiddingCallbackApi$logDebugEvent_result.STRUCT_DESC);
            // The stop marker is the only thing written inside the struct.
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

        /**
         * Writes nothing, so in tuple form this result takes no bytes. The read below consumes
         * nothing to match, and both must change together if a field is added.
         */
        @Override
        public void write(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
        }

        @Override
        public void read(TProtocol prot, TBase base) throws TException {
            BiddingCallbackApi$logDebugEvent_result struct = (BiddingCallbackApi$logDebugEvent_result) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
        }
    }

    public enum _Fields implements TFieldIdEnum
    {
        /**
         * The lone semicolon ends an empty constant list so the fields and methods below can
         * follow.
         */
        ;

        public static final Map<String, _Fields> BY_NAME;

        static {
            BY_NAME = new HashMap<>();
            // The result has no fields, so this never adds anything.
            EnumSet.allOf(_Fields.class).forEach(_Fields->{
                BY_NAME.put(null, _Fields);
            });
        }
        public final String _fieldName;

        /**
         * Never called, since the enum declares no constants.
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
