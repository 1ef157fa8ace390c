/*
 * Carries the int result of a createAuction call and serializes it with Apache Thrift. Because an
 * int cannot be null, whether success was set lives in bit 0 of __isset_bitfield, which the
 * readers set and the writers and compareTo test. getScheme picks the tagged standard scheme or
 * the bit-set tuple scheme from the protocol's scheme class. Java serialization runs through the
 * same read and write using a compact protocol.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.EncodingUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import bidding.switchmap.BiddingApiSwitchMap;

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
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

public class BiddingApi$createAuction_result extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
  /**
   * Assigning this field directly does not set bit 0, so write omits the value unless the bit is
   * also set.
   */
  public int success;
  public static final TStruct STRUCT_DESC = new TStruct("createAuction_result");
  /**
   * Field id 0 with Thrift type 8, a 32-bit integer.
   */
  public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new CreateAuctionResultStandardSchemeFactory(null);
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new CreateAuctionResultTupleSchemeFactory(null);
  // bit 0 records whether success has been set
  public byte __isset_bitfield = (byte) 0;

  public enum _Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success");

    public static final Map<String, _Fields> BY_NAME = new HashMap();

    public final String fieldName;

    static {
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
      while (iterator.hasNext()) {
        _Fields field = (_Fields) iterator.next();
        BY_NAME.put(field.fieldName, field);
      }
    }

    private _Fields(short thriftFieldId, String fieldName) {
      this.fieldName = fieldName;
      this._thriftId = thriftFieldId;
    }
    public final short _thriftId;

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return fieldName;
    }

  }

  public static class CreateAuctionResultStandardScheme extends StandardScheme {

    public CreateAuctionResultStandardScheme(BiddingApiSwitchMap sm) {
    }

    public void read(TProtocol iprot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the STOP marker that ends the struct.
        if (schemeField.type == (byte) 0) {
          break;
        }
        switch (schemeField.id) {
          case 0:
            // An id of 0 with any type other than i32 is skipped. The break inside each branch
            // leaves only the switch, so readFieldEnd still runs.
            if (schemeField.type != (byte) 8) {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
              break;
            } else {
              struct.success = iprot.readI32();
              // Records that success came from the stream, so a later write sends it back even
              // when the value is 0.
              struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
              break;
            }
          default:
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            break;
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;

      oprot.writeStructBegin(STRUCT_DESC);
      // Written only when bit 0 is set; an unset result produces just the stop marker.
      if (struct.isSetSuccess()) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        oprot.writeI32(struct.success);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  public static class CreateAuctionResultStandardSchemeFactory implements SchemeFactory {
    public CreateAuctionResultStandardSchemeFactory(BiddingApiSwitchMap sm) {
    }

    public IScheme getScheme() {
      return new CreateAuctionResultStandardScheme(null);
    }
  }

  public static class CreateAuctionResultTupleScheme extends TupleScheme {

    public CreateAuctionResultTupleScheme(BiddingApiSwitchMap sm) {
    }

    public void read(TProtocol prot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;
      // One presence bit, matching the single bit written below; when it is clear, no integer
      // follows.
      BitSet incoming = ((TTupleProtocol) prot).readBitSet(1);
      if (incoming.get(0)) {
        struct.success = prot.readI32();
        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
      }
    }

    public void write(TProtocol prot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: success set to 7 writes the bit set {0} and then the i32 7; unset writes only the
      // empty bit set.
      BitSet optionals = new BitSet();
      if (struct.isSetSuccess()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSuccess()) {
        oprot.writeI32(struct.success);
      }
    }
  }

  public static class CreateAuctionResultTupleSchemeFactory implements SchemeFactory {
    public CreateAuctionResultTupleSchemeFactory(BiddingApiSwitchMap sm) {
    }

    public IScheme getScheme() {
      return new CreateAuctionResultTupleScheme(null);
    }
  }

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    // Requirement type 3 is Thrift's default, and the value metadata marks an i32. Registering the
    // map lets generic Thrift code find this class's fields.
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 8)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BiddingApi$createAuction_result.class, META_DATA_MAP);
  }

  public boolean isSetSuccess() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof BiddingApi$createAuction_result) {
      BiddingApi$createAuction_result other = (BiddingApi$createAuction_result) that;
      // Only the int values are compared, not the set flags, so an unset result holding 0 equals a
      // set result of 0.
      if (this == other || this.success == other.success) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // Example: success 5 gives 8191 + 5 = 8196; the set flag does not affect the hash, which
    // matches equals.
    return (8191 * 1) + this.success;
  }

  public int compareTo(Object o) {
    // The cast runs first, so a non-result argument throws ClassCastException.
    BiddingApi$createAuction_result other = (BiddingApi$createAuction_result) o;
    if (BiddingApi$createAuction_result.class.equals(other.getClass())) {
      int lastComparison = 0;
      // An unset result orders before a set one, and two set results order by their int values.
      // Example: set 3 against set 9 gives a negative result.
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
    return BiddingApi$createAuction_result.class.getName().compareTo(BiddingApi$createAuction_result.class.getName());
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen from the protocol on each call.
    getScheme(iprot).read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    getScheme(oprot).write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("createAuction_result(");
    sb.append("success:");
    // Prints the int even when unset, so an unset result shows its current value, which is 0 for a
    // fresh object.
    sb.append(this.success);
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TException is wrapped in IOException to fit the serialization hook's signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Clears the set flag first so that only a value present in the stream marks success as set.
      this.__isset_bitfield = (byte) 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static <S extends IScheme> S getScheme(TProtocol proto) {
    // Protocols that report StandardScheme get the tagged scheme and any other gets the tuple
    // scheme; a new scheme object is built on each call.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
