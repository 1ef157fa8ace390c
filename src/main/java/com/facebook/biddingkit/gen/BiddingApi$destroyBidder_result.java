/*
 * Models the reply to a destroyBidder call as a Thrift struct with no fields. write and read go
 * through scheme(), which supplies the standard scheme or the tuple scheme for the protocol in
 * use. The standard scheme frames an empty struct and skips whatever fields arrive, while the
 * tuple scheme moves no bytes. Java serialization routes through the same methods over the compact
 * protocol. All instances compare equal, share one hash and sort together, and the static block
 * publishes an empty read-only metadata map for the class.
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
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

public class BiddingApi$destroyBidder_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Name the standard scheme uses when it opens the struct.
     */
    public static final TStruct STRUCT_DESC = new TStruct("destroyBidder_result");
    /**
     * One factory for each encoding; each getScheme call returns a new scheme object.
     */
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BiddingApi$destroyBidder_resultTupleSchemeFactory();
    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BiddingApi$destroyBidder_resultStandardSchemeFactory();

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // The map is empty because the struct has no fields; it is wrapped read-only and then
        // registered with FieldMetaData under this class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BiddingApi$destroyBidder_result.class, metaDataMap);
    }

    public BiddingApi$destroyBidder_result() {
    }

    public boolean equals(Object that) {
        // Every non-null instance of this class equals every other, since there is no state to
        // compare.
        if (that == null)
            return false;
        if (that instanceof BiddingApi$destroyBidder_result)
            return true;
        return false;
    }

    public int hashCode() {
        // A fixed value that matches equals, which treats all instances alike.
        return 1;
    }

    public int compareTo(Object o) {
        // The cast throws ClassCastException for any other type; a subclass instance sorts by
        // class name, and the result is otherwise 0.
        BiddingApi$destroyBidder_result other = (BiddingApi$destroyBidder_result) o;
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        return 0;
    }

    public void write(TProtocol oprot) throws TException {
        // Delegates to whichever scheme the protocol selects.
        scheme(oprot).write(oprot, this);
    }

    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    public String toString() {
        // The output is always "destroyBidder_result()".
        StringBuilder sb = new StringBuilder("destroyBidder_result(");
        sb.append(")");
        return sb.toString();
    }

    /**
     * Writes the empty struct in compact form into the Java object stream and wraps a TException
     * in an IOException, since writeObject may throw only IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject: it consumes the compact bytes and skips any fields it finds.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    public static <S extends IScheme> S scheme(TProtocol proto) {
        return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY :
                TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Enum with no constants, so no field can be looked up by name or by id.
     */
    public enum _Fields implements TFieldIdEnum {
        ;

        public static final Map<String, _Fields> byName = new HashMap();

        static {
            // The struct has no fields, so this loop never adds anything.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(null, field);
            }
        }
        public final String _fieldName;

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

    public static class BiddingApi$destroyBidder_resultStandardSchemeFactory
            implements SchemeFactory {
        public BiddingApi$destroyBidder_resultStandardSchemeFactory() {
        }

        public IScheme getScheme() {
            return new BiddingApi$destroyBidder_resultStandardScheme();
        }
    }

    public static class BiddingApi$destroyBidder_resultStandardScheme
            extends StandardScheme {
        public void read(TProtocol iprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            iprot.readStructBegin();
            // The loop ends at the stop marker (type 0); every other field is skipped with an
            // unbounded nesting depth, so any fields sent are consumed and dropped.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0)
                    break;
                switch (schemeField.id) {
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type,
                                Integer.MAX_VALUE);
                }
                // Closes each skipped field before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            oprot.writeStructBegin(BiddingApi$destroyBidder_result.STRUCT_DESC);
            // Only the stop marker is written between the struct begin and end.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class BiddingApi$destroyBidder_resultTupleSchemeFactory
            implements SchemeFactory {
        public BiddingApi$destroyBidder_resultTupleSchemeFactory() {
        }

        public IScheme getScheme() {
            return new BiddingApi$destroyBidder_resultTupleScheme();
        }
    }

    public static class BiddingApi$destroyBidder_resultTupleScheme
            extends TupleScheme {
        /**
         * For a fieldless struct the tuple scheme writes no bytes here and consumes none in read;
         * the casts still throw if the protocol is not a TTupleProtocol.
         */
        public void write(TProtocol prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
        }

        public void read(TProtocol prot, TBase base)
                throws TException {
            BiddingApi$destroyBidder_result struct = (BiddingApi$destroyBidder_result) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
        }
    }
}
