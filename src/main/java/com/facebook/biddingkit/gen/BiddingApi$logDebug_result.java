/*
 * Represents the empty reply of a logDebug call. With no fields, writing emits an empty struct and
 * reading skips every incoming field until the stop marker. getScheme selects the standard scheme
 * for protocols that report StandardScheme and the tuple scheme for others, and Java serialization
 * uses the compact protocol. All instances behave as one value: equals accepts any instance of
 * this class, hashCode is always 1, and compareTo returns 0.
 */
package com.facebook.biddingkit.gen;

import bidding.switchmap.BiddingApiSwitchMap;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class BiddingApi$logDebug_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {

    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory(null);
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory(null);
    public static final TStruct STRUCT_DESC = new TStruct("logDebug_result");
    /**
     * Read-only and empty because the struct declares no fields, yet registered with FieldMetaData
     * below like any other struct.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap<_Fields, FieldMetaData>(_Fields.class));

    static {
        FieldMetaData.addStructMetaDataMap(BiddingApi$logDebug_result.class, metaDataMap);
    }

    public static class StandardSchemeFactory
            implements SchemeFactory {

        /**
         * The argument is not used, and null is passed here.
         */
        public StandardSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LogDebugResultStandardScheme(null);
        }

    }


    public static class LogDebugResultStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$logDebug_result logdebug_result = (BiddingApi$logDebug_result) tbase;
            tprotocol.readStructBegin();
            // No case labels exist, so each field is skipped until the stop marker, type 0, breaks
            // the loop; extra fields from the sender are tolerated and ignored.
            do {
                TField tfield = tprotocol.readFieldBegin();
                if (tfield.type == 0)
                    break;
                switch (tfield.id) {
                    default:
                        // 0x7fffffff is the nesting-depth limit passed to the skip.
                        TProtocolUtil.skip(tprotocol, tfield.type, 0x7fffffff);
                        break;
                }
                tprotocol.readFieldEnd();
            } while (true);
            tprotocol.readStructEnd();
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$logDebug_result logdebug_result = (BiddingApi$logDebug_result) tbase;
            tprotocol.writeStructBegin(BiddingApi$logDebug_result.STRUCT_DESC);
            // Begin, stop and end markers are all that is written, enough for a reader to close
            // the struct.
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

        public LogDebugResultStandardScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    public static class TupleSchemeFactory
            implements SchemeFactory {

        public TupleSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LogDebugResultTupleScheme(null);
        }

    }


    public static class LogDebugResultTupleScheme extends TupleScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            // Tuple encoding of this struct is empty: read consumes nothing and write emits
            // nothing, keeping the two symmetrical.
            BiddingApi$logDebug_result logdebug_result = (BiddingApi$logDebug_result) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$logDebug_result logdebug_result = (BiddingApi$logDebug_result) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
        }

        public LogDebugResultTupleScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    @SuppressWarnings("unchecked")
    public static <S extends IScheme> S getScheme(TProtocol tprotocol) {
        return (S) (StandardScheme.class.equals(tprotocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Deserializes by reading an empty compact-protocol struct; a TException becomes an
     * IOException with the cause kept.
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
     * Uses the same compact protocol as readObject so the bytes read back.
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
        BiddingApi$logDebug_result logdebug_result = (BiddingApi$logDebug_result) o;
        if (!BiddingApi$logDebug_result.class.equals(logdebug_result.getClass())) {
            return BiddingApi$logDebug_result.class.getName().compareTo(BiddingApi$logDebug_result.class.getName());
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any instance equals any other, which agrees with hashCode returning the same constant
        // for every instance.
        if (obj != null && (obj instanceof BiddingApi$logDebug_result)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public void write(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).write(tprotocol, this);
    }

    @Override
    public String toString() {
        // Always yields logDebug_result().
        StringBuilder stringbuilder = new StringBuilder("logDebug_result(");
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    @Override
    public void read(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).read(tprotocol, this);
    }


    /**
     * Declares no constants, so BY_NAME stays empty and the constructor and accessors are never
     * invoked.
     */
    public enum _Fields implements TFieldIdEnum {

        ;

        public static final Map<String, _Fields> BY_NAME = new HashMap<>();

        // the enum has no constants, so nothing is ever added
        static {
            _Fields fields[] = values();
            int i = fields.length;
            for (int j = 0; j < i; j++) {
                _Fields fields1 = fields[j];
                BY_NAME.put(null, fields1);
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

}
