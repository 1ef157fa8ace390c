/*
 * Holds an HTTP response as a Thrift struct: an integer status, an optional url, an optional
 * string-to-string header map, and a body string. Instances can be compared, hashed, printed and
 * serialized. read and write pick a scheme from the protocol. The standard scheme writes tagged
 * fields ended by a stop marker. The tuple scheme writes a four-bit presence mask, then only the
 * present values in field-id order. The reference fields count as present when non-null, while
 * status has one bit in __isset_bitfield. Java serialization goes through the compact protocol, so
 * it uses the standard scheme.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.EncodingUtils;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TCompactProtocol;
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The schemes read and write the fields directly. Only status needs setStatusIsSet, because an int
 * has no null value to mark it absent.
 */
public class HttpResponseData extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  public static final TStruct STRUCT_DESC = new TStruct("HttpResponseData");

  /**
   * The second TField argument is Thrift's wire type (8 i32, 11 string, 13 map) and the third is
   * the field id. The readers check both before decoding a field.
   */
  public static final TField STATUS_FIELD_DESC = new TField("status", (byte)8, (short)1);
  public static final TField URL_FIELD_DESC = new TField("url", (byte)11, (short)2);
  public static final TField HEADERS_FIELD_DESC = new TField("headers", (byte)13, (short)3);
  public static final TField BODY_FIELD_DESC = new TField("body", (byte)11, (short)4);

  /**
   * Each getScheme call on these factories builds a new scheme object, so no scheme state is
   * shared between calls.
   */
  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new HttpResponseDataStandardSchemeFactory();
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new HttpResponseDataTupleSchemeFactory();

  /**
   * A plain int can't be null, so whether status was assigned is tracked separately in bit 0 of
   * __isset_bitfield.
   */
  public int status;
  public String url; // optional
  public Map<String,String> headers; // optional
  public String body;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids 1 to 4 must match the ids in the TField descriptors and the case labels in the standard
     * reader.
     */
    STATUS((short)1, "status"),
    URL((short)2, "url"),
    HEADERS((short)3, "headers"),
    BODY((short)4, "body");

    /**
     * Filled once at class load from every constant, so it holds exactly four name-to-field
     * entries.
     */
    public static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field._fieldName, field);
      }
    }

    public final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _fieldName = fieldName;
      _thriftId = thriftId;
    }
    public final short _thriftId;

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return _fieldName;
    }

  }

  // isset id assignments
  private static final int __STATUS_ISSET_ID = 0;
  /**
   * Only bit __STATUS_ISSET_ID (0) is ever set or tested in the shown code. readObject clears it
   * before deserializing.
   */
  public byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.URL,_Fields.HEADERS};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The second FieldMetaData argument is the requirement kind: 2 for url and headers, which are
    // also listed in optionals, and 3 (default) for status and body. The finished map is made
    // read-only and registered under this class for Thrift's metadata lookups.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.URL, new FieldMetaData("url", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.HEADERS, new FieldMetaData("headers", (byte)2,
        new MapMetaData((byte)13, 
            new FieldValueMetaData((byte)11), 
            new FieldValueMetaData((byte)11))));
    tmpMap.put(_Fields.BODY, new FieldMetaData("body", (byte)3,
        new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(HttpResponseData.class, metaDataMap);
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    // Only the bit is read. A value stored straight into status without setStatusIsSet(true) still
    // reports false here.
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  /** Returns true if field url is set (has been assigned a value) and false otherwise */
  public boolean isSetUrl() {
    // For url, headers and body, set means non-null, so assigning null unsets the field.
    return this.url != null;
  }

  /** Returns true if field headers is set (has been assigned a value) and false otherwise */
  public boolean isSetHeaders() {
    return this.headers != null;
  }

  /** Returns true if field body is set (has been assigned a value) and false otherwise */
  public boolean isSetBody() {
    return this.body != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof HttpResponseData)
      return this.equals((HttpResponseData)that);
    return false;
  }

  /**
   * A same-reference match returns true at once. Otherwise fields are checked in id order and the
   * first mismatch returns false.
   */
  public boolean equals(HttpResponseData that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // status is treated as always present, so only the int values are compared and the isset bit
    // plays no part. For the other fields, both must be null, or both non-null and equal.
    boolean this_present_status = true;
    boolean that_present_status = true;
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_url = true && this.isSetUrl();
    boolean that_present_url = true && that.isSetUrl();
    if (this_present_url || that_present_url) {
      if (!(this_present_url && that_present_url))
        return false;
      if (!this.url.equals(that.url))
        return false;
    }

    boolean this_present_headers = true && this.isSetHeaders();
    boolean that_present_headers = true && that.isSetHeaders();
    if (this_present_headers || that_present_headers) {
      if (!(this_present_headers && that_present_headers))
        return false;
      if (!this.headers.equals(that.headers))
        return false;
    }

    boolean this_present_body = true && this.isSetBody();
    boolean that_present_body = true && that.isSetBody();
    if (this_present_body || that_present_body) {
      if (!(this_present_body && that_present_body))
        return false;
      if (!this.body.equals(that.body))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with multiplier 8191. Before each reference field, 131071 (set) or
    // 524287 (null) is added, so null differs from a value that hashes to zero. Example: status
    // 200 gives 1*8191+200 = 8391 first. Int overflow wraps silently. Like equals, this ignores
    // the status isset bit.
    int hashCode = 1;

    hashCode = hashCode * 8191 + status;

    hashCode = hashCode * 8191 + ((isSetUrl()) ? 131071 : 524287);
    if (isSetUrl())
      hashCode = hashCode * 8191 + url.hashCode();

    hashCode = hashCode * 8191 + ((isSetHeaders()) ? 131071 : 524287);
    if (isSetHeaders())
      hashCode = hashCode * 8191 + headers.hashCode();

    hashCode = hashCode * 8191 + ((isSetBody()) ? 131071 : 524287);
    if (isSetBody())
      hashCode = hashCode * 8191 + body.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for any argument that is not a HttpResponseData, before
    // the class comparison runs.
    HttpResponseData other = (HttpResponseData) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Within each field, an unset value sorts before a set one because Boolean false < true.
    // Values are compared only when both sides are set, and the first nonzero result is returned.
    // Unlike equals, this consults the status isset bit.
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUrl()) {
      lastComparison = TBaseHelper.compareTo(this.url, other.url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeaders()).compareTo(other.isSetHeaders());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeaders()) {
      lastComparison = TBaseHelper.compareTo(this.headers, other.headers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBody()).compareTo(other.isSetBody());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBody()) {
      lastComparison = TBaseHelper.compareTo(this.body, other.body);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Picks the standard or the tuple scheme depending on the protocol.
  public static <S extends IScheme> S getScheme(TProtocol proto) {
    // A protocol reporting StandardScheme gets the tagged format. Any other protocol, such as
    // TTupleProtocol, gets the tuple format.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Fields are filled into this instance in place. A field missing from the input keeps whatever
    // value it already had.
    getScheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    getScheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // status and body are always printed, while url and headers appear only when non-null.
    // Example: HttpResponseData(status:200, body:ok).
    StringBuilder sb = new StringBuilder("HttpResponseData(");
    sb.append("status:");
    sb.append(this.status);
    if (this.isSetUrl()) {
      sb.append(", ");
      sb.append("url:");
      if (this.url == null) {
        sb.append("null");
      } else {
        sb.append(this.url);
      }
    }
    if (this.isSetHeaders()) {
      sb.append(", ");
      sb.append("headers:");
      if (this.headers == null) {
        sb.append("null");
      } else {
        sb.append(this.headers);
      }
    }
    sb.append(", ");
    sb.append("body:");
    if (this.body == null) {
      sb.append("null");
    } else {
      sb.append(this.body);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol reports the standard scheme, so Java serialization uses the tagged
      // format. Any TException is rethrown wrapped in an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Deserialization does not run field initializers, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static class HttpResponseDataStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new HttpResponseDataStandardScheme();
    }
  }

  public static class HttpResponseDataStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      HttpResponseData struct = (HttpResponseData) base;
      TField schemeField;
      iprot.readStructBegin();
      // Reads tagged fields until the stop field (type 0). A known id with the expected wire type
      // is decoded. An unknown id or an unexpected type is skipped with TProtocolUtil.skip, so
      // extra fields don't stop parsing.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // STATUS
            if (schemeField.type == 8) {
              struct.status = iprot.readI32();
              // Marking status set here keeps isSetStatus, compareTo and the tuple writer aware
              // that a value arrived.
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 2: // URL
            if (schemeField.type == 11) {
              struct.url = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 3: // HEADERS
            if (schemeField.type == 13) {
              TMap map = iprot.readMapBegin();
              // The capacity is twice the entry count, which keeps the map below its default load
              // factor. A repeated key keeps the last value read.
              struct.headers = new HashMap<String,String>(2*map.size);
              for (int i = 0; i < map.size; ++i)
              {
                String key;
                String value;
                key = iprot.readString();
                value = iprot.readString();
                struct.headers.put(key, value);
              }
              iprot.readMapEnd();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 4: // BODY
            if (schemeField.type == 11) {
              struct.body = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      if (struct == null) {
        throw null;
      }
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      HttpResponseData struct = (HttpResponseData) base;
      if (struct == null) {
        throw null;
      }
      oprot.writeStructBegin(STRUCT_DESC);
      // status is written even when its isset bit is off, so a freshly built object goes out with
      // status 0. url, headers and body are left out when null.
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(struct.status);
      oprot.writeFieldEnd();
      if (struct.url != null) {
        if (struct.isSetUrl()) {
          oprot.writeFieldBegin(URL_FIELD_DESC);
          oprot.writeString(struct.url);
          oprot.writeFieldEnd();
        }
      }
      if (struct.headers != null) {
        if (struct.isSetHeaders()) {
          oprot.writeFieldBegin(HEADERS_FIELD_DESC);
          {
            // The map header carries the key and value wire types (both string) and the entry
            // count. The pairs follow in the HashMap's iteration order.
            oprot.writeMapBegin(new TMap((byte)11, (byte)11, struct.headers.size()));
            for (Map.Entry<String, String> entry : struct.headers.entrySet())
            {
              oprot.writeString(entry.getKey());
              oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.body != null) {
        oprot.writeFieldBegin(BODY_FIELD_DESC);
        oprot.writeString(struct.body);
        oprot.writeFieldEnd();
      }
      // The stop field is what ends the read loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class HttpResponseDataTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new HttpResponseDataTupleScheme();
    }
  }

  public static class HttpResponseDataTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      HttpResponseData struct = (HttpResponseData) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1. The reader takes the same 4-bit mask, then the values in the
      // same order, so the bit positions and value order must match on both sides. Example: url
      // and body set, status unset gives bits 1 and 3, then the url string, then the body string.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetUrl()) {
        optionals.set(1);
      }
      if (struct.isSetHeaders()) {
        optionals.set(2);
      }
      if (struct.isSetBody()) {
        optionals.set(3);
      }
      // Unlike the standard writer, status is sent here only when its isset bit is on.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status);
      }
      if (struct.isSetUrl()) {
        oprot.writeString(struct.url);
      }
      if (struct.isSetHeaders()) {
        // No map header is written in this format, only the entry count followed by key and value
        // strings in pairs.
        oprot.writeI32(struct.headers.size());
        for (Map.Entry<String, String> entry : struct.headers.entrySet())
        {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
      }
      if (struct.isSetBody()) {
        oprot.writeString(struct.body);
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      HttpResponseData struct = (HttpResponseData) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Exactly four bits are read to mirror the writer. Fields whose bit is off are left
      // unchanged on this instance.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.status = iprot.readI32();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.url = iprot.readString();
      }
      if (incoming.get(2)) {
        {
          int size = iprot.readI32();
          struct.headers = new HashMap<String,String>(2*size);
          for (int i = 0; i < size; ++i)
          {
            String key;
            String value;
            key = iprot.readString();
            value = iprot.readString();
            struct.headers.put(key, value);
          }
        }
      }
      if (incoming.get(3)) {
        struct.body = iprot.readString();
      }
    }
  }

}
