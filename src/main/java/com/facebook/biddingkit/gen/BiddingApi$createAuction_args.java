/*
 * Carries the one argument of a createAuction call, an AuctionData struct, and serializes it with
 * Apache Thrift. read and write pick a scheme through getScheme from the protocol in use. The
 * standard scheme writes tagged fields ended by a stop marker, while the tuple scheme writes a
 * presence bit set followed by the values. equals, hashCode and compareTo all treat a null
 * auctionData as unset and compare the nested struct only when both sides have it. Java
 * serialization goes through the same Thrift path using a compact protocol.
 */
package com.facebook.biddingkit.gen;

import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

public class BiddingApi$createAuction_args extends StructBase implements TBase, Serializable, Cloneable, Comparable {

  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

  /**
   * Null means unset; every scheme and comparison checks for null before touching the nested
   * struct.
   */
  public AuctionData auctionData;

  public static final TStruct STRUCT_DESC = new TStruct("createAuction_args");

  /**
   * Wire descriptor for field id 1 with Thrift type 12, a struct; the standard reader accepts
   * field 1 only with that same type.
   */
  public static final TField FIELD_DESC = new TField("auctionData", (byte) 12, (short) 1);

  public static final SchemeFactory STANDARD_SCHEME_FACTORY
      = new CreateAuctionArgsStandardSchemeFactory(null);
  public static final SchemeFactory TUPLE_SCHEME_FACTORY
      = new CreateAuctionArgsTupleSchemeFactory(null);

  public static class CreateAuctionArgsStandardSchemeFactory implements SchemeFactory {

    public CreateAuctionArgsStandardSchemeFactory(BiddingApiSwitchMap sm) {
    }

    @Override
    public IScheme getScheme() {
      return new CreateAuctionArgsStandardScheme(null);
    }
  }

  public static class CreateAuctionArgsStandardScheme extends StandardScheme {

    public CreateAuctionArgsStandardScheme(BiddingApiSwitchMap sm) {
    }

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;
      iprot.readStructBegin();
      TField schemeField;
      while (true) {
        schemeField = iprot.readFieldBegin();
        byte b = schemeField.type;
        if (b == 0) {
          // STOP
          break;
        }
        switch (schemeField.id) {
          case 1:
            // Field 1 is accepted only with the struct type, and a matching id with another type
            // is skipped rather than failing. A field absent from the input leaves auctionData as
            // it was.
            if (b == 12) {
              struct.auctionData = new AuctionData();
              struct.auctionData.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
            }
            break;
          default:
            // Unknown field ids are skipped whole, so input carrying extra fields still parses.
            TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot, TBase base)
            throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset auctionData is left out entirely, and writeFieldStop still ends the struct, so an
      // empty struct is just the stop marker.
      if (struct.auctionData != null) {
        oprot.writeFieldBegin(FIELD_DESC);
        struct.auctionData.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class CreateAuctionArgsTupleSchemeFactory implements SchemeFactory {

    public CreateAuctionArgsTupleSchemeFactory(BiddingApiSwitchMap sm) {
    }

    @Override
    public IScheme getScheme() {
      return new CreateAuctionArgsTupleScheme(null);
    }
  }

  public static class CreateAuctionArgsTupleScheme
          extends TupleScheme {

    public CreateAuctionArgsTupleScheme(BiddingApiSwitchMap sm) {
    }

    @Override
    public void write(TProtocol prot, TBase base)
            throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form has no field headers: one bit per optional field says what follows, so
      // reader and writer must agree on the bit count of 1 and on the order of values. Example:
      // with auctionData set, the bit set is {0} and the nested struct follows; when it is unset,
      // only the empty bit set is written.
      BitSet optionals = new BitSet();
      if (struct.isSetAuctionData()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetAuctionData()) {
        struct.auctionData.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, TBase base)
            throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      // A clear bit 0 means nothing else was written for this struct, so nothing more is read.
      if (incoming.get(0)) {
        struct.auctionData = new AuctionData();
        struct.auctionData.read(iprot);
      }
    }
  }

  public enum _Fields implements TFieldIdEnum {
    AUCTION_DATA((short) 1, "auctionData");

    public static final Map<String, _Fields> BY_NAME = new HashMap();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field.fieldName, field);
      }
    }

    public final String fieldName;

    _Fields(short fieldId, String fieldName) {
      this.fieldName = fieldName;
      this._thriftId = fieldId;
    }
    public final short _thriftId;

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return fieldName;
    }

  }

  static {
    // Requirement type 3 is Thrift's default requirement; registering the map with FieldMetaData
    // lets generic Thrift code look up this class's fields.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AUCTION_DATA, new FieldMetaData("auctionData",
            (byte) 3, new StructMetaData((byte) 12, AuctionData.class)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BiddingApi$createAuction_args.class, META_DATA_MAP);
  }

  /**
   * Returns true if field auctionData is set (has been assigned a value) and false otherwise
   */
  public boolean isSetAuctionData() {
    return this.auctionData != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof BiddingApi$createAuction_args) {
      BiddingApi$createAuction_args other = (BiddingApi$createAuction_args) that;
      if (this == other) {
        return true;
      }

      // Both unset counts as equal, exactly one set is unequal, and both set defers to
      // AuctionData.equals.
      boolean this_present_auctionData = true && this.isSetAuctionData();
      boolean that_present_auctionData = true && other.isSetAuctionData();
      if (this_present_auctionData || that_present_auctionData) {
        if (!(this_present_auctionData && that_present_auctionData)) {
          return false;
        }
        if (!this.auctionData.equals(other.auctionData)) {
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

    // A presence marker is mixed in before the value so that unset and set differ. Example: unset
    // gives 1 * 8191 + 524287 = 532478; set gives (8191 + 131071) * 8191 = 1140695042 plus
    // auctionData.hashCode(), wrapping on int overflow.
    hashCode = hashCode * 8191 + ((isSetAuctionData()) ? 131071 : 524287);
    if (isSetAuctionData()) {
      hashCode = hashCode * 8191 + auctionData.hashCode();
    }

    return hashCode;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes first, so an argument of another type throws ClassCastException.
    BiddingApi$createAuction_args other = (BiddingApi$createAuction_args) o;
    if (!BiddingApi$createAuction_args.class.equals(other.getClass())) {
      return BiddingApi$createAuction_args.class.getName().compareTo(BiddingApi$createAuction_args.class.getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset auctionData before a set one; only when both are set is the
    // nested struct compared through TBaseHelper.compareTo.
    lastComparison = Boolean.valueOf(isSetAuctionData()).compareTo(other.isSetAuctionData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuctionData()) {
      lastComparison = TBaseHelper.compareTo(this.auctionData, other.auctionData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen on each call from the protocol, so the same object reads tagged or
    // tuple data depending on the protocol it is given.
    getScheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    getScheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("createAuction_args(");

    sb.append("auctionData:");
    if (this.auctionData == null) {
      sb.append("null");
    } else {
      sb.append(this.auctionData);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the Thrift compact encoding into the object stream; a TException
      // is rethrown as IOException so it fits the serialization hook's signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Reads back what writeObject wrote; the compact protocol selects the standard scheme, so
      // the tagged form is used in both directions.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static <S extends IScheme> S getScheme(TProtocol proto) {
    // Protocols that report StandardScheme get the tagged scheme, and any other, such as
    // TTupleProtocol, gets the tuple scheme. A new scheme object is made on each call.
    return (StandardScheme.class.equals(proto.getScheme())
            ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
