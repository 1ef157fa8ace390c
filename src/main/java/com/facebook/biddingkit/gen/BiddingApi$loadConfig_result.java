/*
 * Represents the empty reply of a loadConfig call. The struct has no fields, so encoding writes
 * only an empty struct, and decoding consumes and discards whatever fields arrive. As with the
 * argument struct, getScheme picks the field-tagged standard scheme or the tuple scheme from the
 * protocol, and Java serialization goes through the compact protocol. Instances are
 * interchangeable: equals accepts any instance of this class, hashCode is the constant 1, and
 * compareTo returns 0.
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

public class BiddingApi$loadConfig_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {

    public static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory(null);
    public static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory(null);
    public static final TStruct STRUCT_DESC = new TStruct("loadConfig_result");
    /**
     * An empty read-only map, since the struct declares no fields. It is still registered with
     * FieldMetaData below, so this class has an entry like any other struct.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap<_Fields, FieldMetaData>(_Fields.class));

    static {
        FieldMetaData.addStructMetaDataMap(BiddingApi$loadConfig_result.class, metaDataMap);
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
            return new LoadConfigResultStandardScheme(null);
        }

    }


    public static class LoadConfigResultStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$loadConfig_result loadconfig_result = (BiddingApi$loadConfig_result) tbase;
            tprotocol.readStructBegin();
            // With no known ids, every field falls to the default branch and is skipped until the
            // stop marker, type 0, ends the loop. A reply that carries fields still parses and
            // leaves the object unchanged.
            do {
                TField tfield = tprotocol.readFieldBegin();
                if (tfield.type == 0)
                    break;
                switch (tfield.id) {
                    default:
                        // 0x7fffffff is the nesting-depth limit used while skipping a nested
                        // value.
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
            BiddingApi$loadConfig_result loadconfig_result = (BiddingApi$loadConfig_result) tbase;
            tprotocol.writeStructBegin(BiddingApi$loadConfig_result.STRUCT_DESC);
            // Only the begin, stop and end markers are written, which is all a reader of this
            // struct needs to finish.
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

        public LoadConfigResultStandardScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    public static class TupleSchemeFactory
            implements SchemeFactory {

        public TupleSchemeFactory(BiddingApiSwitchMap switchMap) {
        }

        @Override
        public IScheme getScheme() {
            return new LoadConfigResultTupleScheme(null);
        }

    }


    public static class LoadConfigResultTupleScheme extends TupleScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase)
                throws TException {
            // The tuple encoding of a field-less struct is zero bytes. Nothing is read here and
            // the write below writes nothing, so both sides stay in step.
            BiddingApi$loadConfig_result loadconfig_result = (BiddingApi$loadConfig_result) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase)
                throws TException {
            BiddingApi$loadConfig_result loadconfig_result = (BiddingApi$loadConfig_result) tbase;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
        }

        public LoadConfigResultTupleScheme(BiddingApiSwitchMap switchMap) {
        }

    }


    // Standard scheme when the protocol asks for it, tuple scheme otherwise.
    @SuppressWarnings("unchecked")
    public static <S extends IScheme> S getScheme(TProtocol tprotocol) {
        return (S) (StandardScheme.class.equals(tprotocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Java deserialization reads an empty compact-protocol struct; a TException is rethrown as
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
     * Must use the same protocol as readObject so the stream reads back.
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
        BiddingApi$loadConfig_result loadconfig_result = (BiddingApi$loadConfig_result) o;
        if (!BiddingApi$loadConfig_result.class.equals(loadconfig_result.getClass())) {
            return BiddingApi$loadConfig_result.class.getName().compareTo(BiddingApi$loadConfig_result.class.getName());
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any instance equals any other, which agrees with hashCode returning the same constant
        // for all.
        if (obj != null && (obj instanceof BiddingApi$loadConfig_result)) {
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
        // Always yields loadConfig_result().
        StringBuilder stringbuilder = new StringBuilder("loadConfig_result(");
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    @Override
    public void read(TProtocol tprotocol)
            throws TException {
        getScheme(tprotocol).read(tprotocol, this);
    }


    /**
     * Has no constants, so there is nothing to map by id or name, and the constructor and
     * accessors are never run.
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
