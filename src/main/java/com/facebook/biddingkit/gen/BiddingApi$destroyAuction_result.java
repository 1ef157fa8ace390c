/*
 * Models the reply to a destroyAuction call as a Thrift struct with no fields, so an instance
 * carries no data. write and read go through scheme(), which returns either a standard scheme or a
 * tuple scheme. The standard scheme emits only a struct wrapper and a stop marker, and it skips
 * every field it reads. The tuple scheme writes and reads nothing. Java serialization uses the
 * same path over the compact protocol, and the static block registers an empty metadata map for
 * the class.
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

public class BiddingApi$destroyAuction_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  public static final TStruct STRUCT_DESC = new TStruct("destroyAuction_result");

  /**
   * Shared factories that scheme() chooses between on each call; each getScheme call builds a new
   * scheme object.
   */
  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BiddingApi$destroyAuction_resultStandardSchemeFactory();
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BiddingApi$destroyAuction_resultTupleSchemeFactory();

  /**
   * Field-id enum with no constants, matching a struct that declares no fields, so byName.get
   * returns null for any name.
   */
  public enum _Fields implements TFieldIdEnum {
    ;

    public static final Map<String, BiddingApi$destroyAuction_result._Fields> byName = new HashMap<>();

    static {
      // The struct has no fields, so this loop never adds anything.
      for (BiddingApi$destroyAuction_result._Fields field : EnumSet.allOf(BiddingApi$destroyAuction_result._Fields.class)) {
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

  /**
   * Metadata keyed by field constant; it is empty because the enum has no constants.
   */
  public static final Map<BiddingApi$destroyAuction_result._Fields, FieldMetaData> metaDataMap;
  static {
    Map<BiddingApi$destroyAuction_result._Fields, FieldMetaData> tmpMap = new EnumMap<BiddingApi$destroyAuction_result._Fields, FieldMetaData>(BiddingApi$destroyAuction_result._Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map with FieldMetaData so that Thrift's per-class metadata lookup
    // finds this struct.
    FieldMetaData.addStructMetaDataMap(BiddingApi$destroyAuction_result.class, metaDataMap);
  }

  public BiddingApi$destroyAuction_result() {
  }

  @Override
  public boolean equals(Object that) {
    // Any non-null instance of this class equals any other, since there are no fields that could
    // differ; null and other types are unequal.
    if (that == null)
      return false;
    if (that instanceof BiddingApi$destroyAuction_result)
      return true;
    return false;
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with equals, which treats all instances of the class as
    // equal.
    return 1;
  }

  @Override
  public int compareTo(Object other) {
    // The cast throws ClassCastException if other is not this type; a subclass instance passes the
    // cast and is then ordered by class name.
    BiddingApi$destroyAuction_result that = (BiddingApi$destroyAuction_result) other;
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }

    return 0;
  }

  @Override public void write(TProtocol oprot) throws TException {
    // Delegates to the scheme chosen for this protocol; the schemes below decide what goes on the
    // wire.
    scheme(oprot).write(oprot, this);
  }

  @Override public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  @Override
  public String toString() {
    // Always produces "destroyAuction_result()" because there are no fields to print.
    StringBuilder sb = new StringBuilder("destroyAuction_result(");
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the struct as Thrift compact bytes into the object stream; a
   * TException is rethrown as IOException, the only checked type writeObject may declare.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back the compact form that writeObject produced.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static class BiddingApi$destroyAuction_resultStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new BiddingApi$destroyAuction_resultStandardScheme();
    }
  }

  public static class BiddingApi$destroyAuction_resultStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;
      iprot.readStructBegin();
      // Reads field headers until the stop marker (type 0) and discards each value with skip, so
      // any field sent by the other side is consumed and ignored.
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          default:
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;

      oprot.writeStructBegin(STRUCT_DESC);
      // The stop marker comes directly after the struct begin, so the encoded struct is empty.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class BiddingApi$destroyAuction_resultTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new BiddingApi$destroyAuction_resultTupleScheme();
    }
  }

  public static class BiddingApi$destroyAuction_resultTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
    }
  }

  // Standard scheme when the protocol asks for it, tuple scheme otherwise.
  public static <S extends IScheme> S scheme(TProtocol proto) {
    return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
