/*
 * Bid is a serializable record of up to twelve optional values describing a bid, and it converts
 * to and from Thrift protocols. String fields count as present when non-null, while the double
 * price and the int httpStatusCode record presence in bits of __isset_bitfield. Equality, hashing,
 * ordering, toString and both wire formats consult these presence checks, so an absent field is
 * skipped rather than treated as a default value. read and write pick a standard, field-tagged
 * scheme or a compact tuple scheme from the protocol. Java serialization is routed through the
 * compact protocol, so an object stream carries the Thrift encoding rather than default field
 * serialization.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Comparable is implemented raw, so compareTo takes an Object and casts it; comparing against a
 * non-Bid throws ClassCastException.
 */
public class Bid extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Only the standard scheme uses this descriptor, passing it to writeStructBegin; the tuple
   * scheme writes no struct header.
   */
  public static final TStruct STRUCT_DESC = new TStruct("Bid");

  /**
   * Each descriptor pairs a field name with its Thrift type code and field id; 11 is the string
   * type, and the id must match the case label in BidStandardScheme.read or the field is skipped
   * on input.
   */
  public static final TField PLATFORM_AUCTION_ID_FIELD_DESC = new TField("platformAuctionId", (byte)11, (short)1);
  public static final TField IMPRESSION_ID_FIELD_DESC = new TField("impressionId", (byte)11, (short)2);
  public static final TField PLACEMENT_ID_FIELD_DESC = new TField("placementId", (byte)11, (short)3);
  public static final TField BID_REQUEST_ID_FIELD_DESC = new TField("bidRequestId", (byte)11, (short)4);
  /**
   * Type code 4 is the double type; the standard reader accepts price only when the incoming
   * header carries this same code.
   */
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte)4, (short)5);
  public static final TField CURRENCY_FIELD_DESC = new TField("currency", (byte)11, (short)6);
  public static final TField PAYLOAD_FIELD_DESC = new TField("payload", (byte)11, (short)7);
  public static final TField BIDDER_NAME_FIELD_DESC = new TField("bidderName", (byte)11, (short)8);
  public static final TField NURL_FIELD_DESC = new TField("nurl", (byte)11, (short)9);
  public static final TField LURL_FIELD_DESC = new TField("lurl", (byte)11, (short)10);
  public static final TField BURL_FIELD_DESC = new TField("burl", (byte)11, (short)11);
  /**
   * Type code 8 is the 32-bit integer type, matched by readI32 and writeI32 in both schemes.
   */
  public static final TField HTTP_STATUS_CODE_FIELD_DESC = new TField("httpStatusCode", (byte)8, (short)12);

  /**
   * Each getScheme call on these factories builds a new scheme object; scheme(TProtocol) chooses
   * between the two for every read and write.
   */
  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BidStandardSchemeFactory();
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BidTupleSchemeFactory();

  /**
   * A null string means absent: it is left out of equality, hashing, ordering, toString and both
   * wire formats.
   */
  public String platformAuctionId; // optional
  public String impressionId; // optional
  public String placementId; // optional
  public String bidRequestId; // optional
  /**
   * A double cannot be null, so its presence lives in bit 0 of __isset_bitfield; a price of 0.0
   * with the bit clear is absent, and with the bit set it is a real zero.
   */
  public double price; // optional
  public String currency; // optional
  public String payload; // optional
  public String bidderName; // optional
  public String nurl; // optional
  public String lurl; // optional
  public String burl; // optional
  /**
   * Presence is held in bit 1 of __isset_bitfield. Assigning this public field directly does not
   * set the bit, so write and equals still treat it as absent until the bit is set the way the
   * readers do.
   */
  public int httpStatusCode; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant's id and name repeat the matching FIELD_DESC, so the enum, the descriptors and
     * the reader's switch must change together.
     */
    PLATFORM_AUCTION_ID((short)1, "platformAuctionId"),
    IMPRESSION_ID((short)2, "impressionId"),
    PLACEMENT_ID((short)3, "placementId"),
    BID_REQUEST_ID((short)4, "bidRequestId"),
    PRICE((short)5, "price"),
    CURRENCY((short)6, "currency"),
    PAYLOAD((short)7, "payload"),
    BIDDER_NAME((short)8, "bidderName"),
    NURL((short)9, "nurl"),
    LURL((short)10, "lurl"),
    BURL((short)11, "burl"),
    HTTP_STATUS_CODE((short)12, "httpStatusCode");

    /**
     * Maps each field name to its constant; the static block fills it once when the enum class
     * loads.
     */
    public static final java.util.Map<String, _Fields> BY_NAME = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf iterates in declaration order, and since every name is distinct no entry
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field._fieldName, field);
      }
    }

    public final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _fieldName = fieldName;
      _thriftId = thriftId;
    }
    /**
     * Holds the wire field id, the same short passed to the matching TField descriptor.
     */
    public final short _thriftId;

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return _fieldName;
    }

  }

  // isset id assignments
  private static final int __PRICE_ISSET_ID = 0;
  /**
   * Bit indexes inside __isset_bitfield: price uses bit 0 and httpStatusCode bit 1, so a byte
   * holds both flags.
   */
  private static final int __HTTPSTATUSCODE_ISSET_ID = 1;
  /**
   * Holds the presence flags of the two primitive fields; with both price and httpStatusCode set
   * it holds 3 (binary 11), and with only httpStatusCode set it holds 2.
   */
  public byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's optional marker, consistent with every field being optional;
    // the inner value metadata repeats the wire type code of the descriptor.
    tmpMap.put(_Fields.PLATFORM_AUCTION_ID, new FieldMetaData("platformAuctionId", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.IMPRESSION_ID, new FieldMetaData("impressionId", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PLACEMENT_ID, new FieldMetaData("placementId", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.BID_REQUEST_ID, new FieldMetaData("bidRequestId", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte)2,
        new FieldValueMetaData((byte)4)));
    tmpMap.put(_Fields.CURRENCY, new FieldMetaData("currency", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PAYLOAD, new FieldMetaData("payload", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.BIDDER_NAME, new FieldMetaData("bidderName", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.NURL, new FieldMetaData("nurl", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.LURL, new FieldMetaData("lurl", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.BURL, new FieldMetaData("burl", (byte)2,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.HTTP_STATUS_CODE, new FieldMetaData("httpStatusCode", (byte)2,
        new FieldValueMetaData((byte)8)));
    // Wrapped read-only so callers of META_DATA_MAP cannot change the metadata after the class
    // loads.
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under Bid.class in Thrift's global registry, where it can be looked
    // up by struct class.
    FieldMetaData.addStructMetaDataMap(Bid.class, META_DATA_MAP);
  }

  /**
   * Leaves every string null and both presence bits clear, so a new Bid has no field set.
   */
  public Bid() {
  }

  /** Returns true if field platformAuctionId is set (has been assigned a value) and false otherwise */
  public boolean isSetPlatformAuctionId() {
    // Presence is purely a null check, so an empty string counts as set and is written, compared
    // and printed.
    return this.platformAuctionId != null;
  }

  /** Returns true if field impressionId is set (has been assigned a value) and false otherwise */
  public boolean isSetImpressionId() {
    return this.impressionId != null;
  }

  /** Returns true if field placementId is set (has been assigned a value) and false otherwise */
  public boolean isSetPlacementId() {
    return this.placementId != null;
  }

  /** Returns true if field bidRequestId is set (has been assigned a value) and false otherwise */
  public boolean isSetBidRequestId() {
    return this.bidRequestId != null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    // Reads bit 0 of the bitfield; for a bitfield of 1 or 3 this returns true, for 0 or 2 false.
    return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  /** Returns true if field currency is set (has been assigned a value) and false otherwise */
  public boolean isSetCurrency() {
    return this.currency != null;
  }

  /** Returns true if field payload is set (has been assigned a value) and false otherwise */
  public boolean isSetPayload() {
    return this.payload != null;
  }

  /** Returns true if field bidderName is set (has been assigned a value) and false otherwise */
  public boolean isSetBidderName() {
    return this.bidderName != null;
  }

  /** Returns true if field nurl is set (has been assigned a value) and false otherwise */
  public boolean isSetNurl() {
    return this.nurl != null;
  }

  /** Returns true if field lurl is set (has been assigned a value) and false otherwise */
  public boolean isSetLurl() {
    return this.lurl != null;
  }

  /** Returns true if field burl is set (has been assigned a value) and false otherwise */
  public boolean isSetBurl() {
    return this.burl != null;
  }

  /** Returns true if field httpStatusCode is set (has been assigned a value) and false otherwise */
  public boolean isSetHttpStatusCode() {
    return EncodingUtils.testBit(__isset_bitfield, __HTTPSTATUSCODE_ISSET_ID);
  }

  @Override
  public boolean equals(Object that) {
    // A null argument is rejected before the type check, though instanceof alone would also yield
    // false for null.
    if (that == null) {
      return false;
    }
    // Only Bid instances reach the field comparison; any other type, whatever its content, is
    // unequal.
    if (that instanceof Bid) {
      return isEqualTo((Bid)that);
    }
    return false;
  }

  /**
   * Two Bids are equal when every field is either absent in both or present in both with equal
   * values; a field set on one side only makes them unequal.
   */
  public boolean isEqualTo(Bid thatBid) {
    if (thatBid == null) {
      return false;
    }
    // Identity short-cut: the same object is equal to itself without checking any field.
    if (this == thatBid) {
      return true;
    }

    // The leading true has no effect; the value is just the presence check.
    boolean this_present_platformAuctionId = true && this.isSetPlatformAuctionId();
    boolean that_present_platformAuctionId = true && thatBid.isSetPlatformAuctionId();
    if (this_present_platformAuctionId || that_present_platformAuctionId) {
      if (!(this_present_platformAuctionId && that_present_platformAuctionId))
        return false;
      // Both sides are known non-null here, so String.equals cannot throw; the comparison is exact
      // and case-sensitive.
      if (!this.platformAuctionId.equals(thatBid.platformAuctionId))
        return false;
    }

    boolean this_present_impressionId = true && this.isSetImpressionId();
    boolean that_present_impressionId = true && thatBid.isSetImpressionId();
    if (this_present_impressionId || that_present_impressionId) {
      if (!(this_present_impressionId && that_present_impressionId))
        return false;
      if (!this.impressionId.equals(thatBid.impressionId))
        return false;
    }

    boolean this_present_placementId = true && this.isSetPlacementId();
    boolean that_present_placementId = true && thatBid.isSetPlacementId();
    if (this_present_placementId || that_present_placementId) {
      if (!(this_present_placementId && that_present_placementId))
        return false;
      if (!this.placementId.equals(thatBid.placementId))
        return false;
    }

    boolean this_present_bidRequestId = true && this.isSetBidRequestId();
    boolean that_present_bidRequestId = true && thatBid.isSetBidRequestId();
    if (this_present_bidRequestId || that_present_bidRequestId) {
      if (!(this_present_bidRequestId && that_present_bidRequestId))
        return false;
      if (!this.bidRequestId.equals(thatBid.bidRequestId))
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && thatBid.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      // Primitive != is used, so a NaN price never equals another NaN price and 0.0 equals -0.0.
      if (this.price != thatBid.price)
        return false;
    }

    boolean this_present_currency = true && this.isSetCurrency();
    boolean that_present_currency = true && thatBid.isSetCurrency();
    if (this_present_currency || that_present_currency) {
      if (!(this_present_currency && that_present_currency))
        return false;
      if (!this.currency.equals(thatBid.currency))
        return false;
    }

    boolean this_present_payload = true && this.isSetPayload();
    boolean that_present_payload = true && thatBid.isSetPayload();
    if (this_present_payload || that_present_payload) {
      if (!(this_present_payload && that_present_payload))
        return false;
      if (!this.payload.equals(thatBid.payload))
        return false;
    }

    boolean this_present_bidderName = true && this.isSetBidderName();
    boolean that_present_bidderName = true && thatBid.isSetBidderName();
    if (this_present_bidderName || that_present_bidderName) {
      if (!(this_present_bidderName && that_present_bidderName))
        return false;
      if (!this.bidderName.equals(thatBid.bidderName))
        return false;
    }

    boolean this_present_nurl = true && this.isSetNurl();
    boolean that_present_nurl = true && thatBid.isSetNurl();
    if (this_present_nurl || that_present_nurl) {
      if (!(this_present_nurl && that_present_nurl))
        return false;
      if (!this.nurl.equals(thatBid.nurl))
        return false;
    }

    boolean this_present_lurl = true && this.isSetLurl();
    boolean that_present_lurl = true && thatBid.isSetLurl();
    if (this_present_lurl || that_present_lurl) {
      if (!(this_present_lurl && that_present_lurl))
        return false;
      if (!this.lurl.equals(thatBid.lurl))
        return false;
    }

    boolean this_present_burl = true && this.isSetBurl();
    boolean that_present_burl = true && thatBid.isSetBurl();
    if (this_present_burl || that_present_burl) {
      if (!(this_present_burl && that_present_burl))
        return false;
      if (!this.burl.equals(thatBid.burl))
        return false;
    }

    boolean this_present_httpStatusCode = true && this.isSetHttpStatusCode();
    boolean that_present_httpStatusCode = true && thatBid.isSetHttpStatusCode();
    if (this_present_httpStatusCode || that_present_httpStatusCode) {
      if (!(this_present_httpStatusCode && that_present_httpStatusCode))
        return false;
      // Compared by value only after both presence bits agree, so a set 0 never matches an unset
      // field that also holds 0.
      if (this.httpStatusCode != thatBid.httpStatusCode)
        return false;
    }

    // Reached only when all twelve fields agreed on presence and value.
    return true;
  }

  @Override
  public int hashCode() {
    // Each field first mixes in a presence marker and then, only if set, its value. With no field
    // set the first step gives 1*8191+524287 = 532478, and the second wraps through int overflow
    // to 67084289.
    int hashCode = 1;

    // The presence marker (131071 when set, 524287 when absent) keeps unset and
    // set-but-equal-to-default fields from hashing alike, consistent with isEqualTo.
    hashCode = hashCode * 8191 + ((isSetPlatformAuctionId()) ? 131071 : 524287);
    if (isSetPlatformAuctionId())
      hashCode = hashCode * 8191 + platformAuctionId.hashCode();

    hashCode = hashCode * 8191 + ((isSetImpressionId()) ? 131071 : 524287);
    if (isSetImpressionId())
      hashCode = hashCode * 8191 + impressionId.hashCode();

    hashCode = hashCode * 8191 + ((isSetPlacementId()) ? 131071 : 524287);
    if (isSetPlacementId())
      hashCode = hashCode * 8191 + placementId.hashCode();

    hashCode = hashCode * 8191 + ((isSetBidRequestId()) ? 131071 : 524287);
    if (isSetBidRequestId())
      hashCode = hashCode * 8191 + bidRequestId.hashCode();

    hashCode = hashCode * 8191 + ((isSetPrice()) ? 131071 : 524287);
    // The double goes through TBaseHelper.hashCode rather than a plain cast, so its fractional
    // part also affects the result.
    if (isSetPrice())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(price);

    hashCode = hashCode * 8191 + ((isSetCurrency()) ? 131071 : 524287);
    if (isSetCurrency())
      hashCode = hashCode * 8191 + currency.hashCode();

    hashCode = hashCode * 8191 + ((isSetPayload()) ? 131071 : 524287);
    if (isSetPayload())
      hashCode = hashCode * 8191 + payload.hashCode();

    hashCode = hashCode * 8191 + ((isSetBidderName()) ? 131071 : 524287);
    if (isSetBidderName())
      hashCode = hashCode * 8191 + bidderName.hashCode();

    hashCode = hashCode * 8191 + ((isSetNurl()) ? 131071 : 524287);
    if (isSetNurl())
      hashCode = hashCode * 8191 + nurl.hashCode();

    hashCode = hashCode * 8191 + ((isSetLurl()) ? 131071 : 524287);
    if (isSetLurl())
      hashCode = hashCode * 8191 + lurl.hashCode();

    hashCode = hashCode * 8191 + ((isSetBurl()) ? 131071 : 524287);
    if (isSetBurl())
      hashCode = hashCode * 8191 + burl.hashCode();

    hashCode = hashCode * 8191 + ((isSetHttpStatusCode()) ? 131071 : 524287);
    if (isSetHttpStatusCode())
      hashCode = hashCode * 8191 + httpStatusCode;

    return hashCode;
  }

  @Override
  public int compareTo(Object o) {
    // A null argument fails at getClass with a NullPointerException, and a non-Bid fails at the
    // cast.
    Bid other = (Bid) o;
    if (!Bid.class.equals(other.getClass())) {
      return Bid.class.getName().compareTo(Bid.class.getName());
    }

    // Fields are compared in id order, and the first difference in presence or value decides the
    // result.
    int lastComparison = 0;

    // Boolean ordering puts false before true, so a Bid missing platformAuctionId sorts before one
    // that has it; for example, absent versus set returns a negative value.
    lastComparison = Boolean.valueOf(isSetPlatformAuctionId()).compareTo(other.isSetPlatformAuctionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlatformAuctionId()) {
      // Reached only when both sides have the field, since equal presence was just confirmed.
      lastComparison = TBaseHelper.compareTo(this.platformAuctionId, other.platformAuctionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImpressionId()).compareTo(other.isSetImpressionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImpressionId()) {
      lastComparison = TBaseHelper.compareTo(this.impressionId, other.impressionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlacementId()).compareTo(other.isSetPlacementId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlacementId()) {
      lastComparison = TBaseHelper.compareTo(this.placementId, other.placementId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBidRequestId()).compareTo(other.isSetBidRequestId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBidRequestId()) {
      lastComparison = TBaseHelper.compareTo(this.bidRequestId, other.bidRequestId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      // Doubles are compared by value, so a price of 1.5 sorts before 2.0 when every earlier field
      // ties.
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCurrency()).compareTo(other.isSetCurrency());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrency()) {
      lastComparison = TBaseHelper.compareTo(this.currency, other.currency);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayload()).compareTo(other.isSetPayload());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayload()) {
      lastComparison = TBaseHelper.compareTo(this.payload, other.payload);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBidderName()).compareTo(other.isSetBidderName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBidderName()) {
      lastComparison = TBaseHelper.compareTo(this.bidderName, other.bidderName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNurl()).compareTo(other.isSetNurl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNurl()) {
      lastComparison = TBaseHelper.compareTo(this.nurl, other.nurl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLurl()).compareTo(other.isSetLurl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLurl()) {
      lastComparison = TBaseHelper.compareTo(this.lurl, other.lurl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBurl()).compareTo(other.isSetBurl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBurl()) {
      lastComparison = TBaseHelper.compareTo(this.burl, other.burl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHttpStatusCode()).compareTo(other.isSetHttpStatusCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHttpStatusCode()) {
      lastComparison = TBaseHelper.compareTo(this.httpStatusCode, other.httpStatusCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value, agreeing with isEqualTo for
    // ordinary values.
    return 0;
  }

  /** Picks the standard scheme for standard protocols and the tuple scheme otherwise. */
  @SuppressWarnings("unchecked")
  public static <S extends IScheme> S scheme(TProtocol proto) {
    // The scheme is chosen from the protocol's scheme class: StandardScheme selects the tagged
    // standard scheme, anything else the compact tuple scheme, so reader and writer must use the
    // same protocol type.
    return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // The writer's scheme must match the reader's, since the standard and tuple encodings cannot
    // read each other's output.
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by ", "; a Bid with just price 1.5 and currency "X"
    // prints as Bid(price:1.5, currency:X).
    StringBuilder sb = new StringBuilder("Bid(");
    boolean first = true;

    if (isSetPlatformAuctionId()) {
      sb.append("platformAuctionId:");
      if (this.platformAuctionId == null) {
        sb.append("null");
      } else {
        sb.append(this.platformAuctionId);
      }
      first = false;
    }
    if (isSetImpressionId()) {
      // The first flag suppresses the separator before whichever set field is printed first.
      if (!first) sb.append(", ");
      sb.append("impressionId:");
      if (this.impressionId == null) {
        sb.append("null");
      } else {
        sb.append(this.impressionId);
      }
      first = false;
    }
    if (isSetPlacementId()) {
      if (!first) sb.append(", ");
      sb.append("placementId:");
      if (this.placementId == null) {
        sb.append("null");
      } else {
        sb.append(this.placementId);
      }
      first = false;
    }
    if (isSetBidRequestId()) {
      if (!first) sb.append(", ");
      sb.append("bidRequestId:");
      if (this.bidRequestId == null) {
        sb.append("null");
      } else {
        sb.append(this.bidRequestId);
      }
      first = false;
    }
    if (isSetPrice()) {
      if (!first) sb.append(", ");
      sb.append("price:");
      // Appending a double uses Java's default formatting, for example 2.0 rather than 2.
      sb.append(this.price);
      first = false;
    }
    if (isSetCurrency()) {
      if (!first) sb.append(", ");
      sb.append("currency:");
      if (this.currency == null) {
        sb.append("null");
      } else {
        sb.append(this.currency);
      }
      first = false;
    }
    if (isSetPayload()) {
      if (!first) sb.append(", ");
      sb.append("payload:");
      if (this.payload == null) {
        sb.append("null");
      } else {
        sb.append(this.payload);
      }
      first = false;
    }
    if (isSetBidderName()) {
      if (!first) sb.append(", ");
      sb.append("bidderName:");
      if (this.bidderName == null) {
        sb.append("null");
      } else {
        sb.append(this.bidderName);
      }
      first = false;
    }
    if (isSetNurl()) {
      if (!first) sb.append(", ");
      sb.append("nurl:");
      if (this.nurl == null) {
        sb.append("null");
      } else {
        sb.append(this.nurl);
      }
      first = false;
    }
    if (isSetLurl()) {
      if (!first) sb.append(", ");
      sb.append("lurl:");
      if (this.lurl == null) {
        sb.append("null");
      } else {
        sb.append(this.lurl);
      }
      first = false;
    }
    if (isSetBurl()) {
      if (!first) sb.append(", ");
      sb.append("burl:");
      if (this.burl == null) {
        sb.append("null");
      } else {
        sb.append(this.burl);
      }
      first = false;
    }
    // The last field need not update first, because nothing is printed after it except the closing
    // parenthesis.
    if (isSetHttpStatusCode()) {
      if (!first) sb.append(", ");
      sb.append("httpStatusCode:");
      sb.append(this.httpStatusCode);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // A compact protocol reports the standard scheme, so the tagged field format is written into
      // the object stream; a TException is wrapped as IOException to fit the serialization
      // contract.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Reading with the same compact protocol as writeObject is what makes the stored bytes
      // readable.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies the tagged scheme that scheme(TProtocol) picks for standard protocols.
   */
  public static class BidStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new BidStandardScheme();
    }
  }

  /**
   * Encodes every present field with its id and type header, so a reader can skip ids it does not
   * know and fields can arrive in any order.
   */
  public static class BidStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      Bid struct = (Bid) base;
      TField schemeField;
      // The struct header is consumed before the loop so field headers can be read one after
      // another.
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // A STOP header ends the struct; the writer always emits one, so the loop stops at the end
        // of each struct.
        if (schemeField.type == 0) { // STOP
          break;
        }
        // Dispatch is by field id, not name; a field that repeats is read again and its last value
        // wins.
        switch (schemeField.id) {
          case 1: // PLATFORM_AUCTION_ID
            if (schemeField.type == 11) { // STRING
              struct.platformAuctionId = iprot.readString();
            } else {
              // A known id with an unexpected type is skipped rather than failing, leaving the
              // field unset; Integer.MAX_VALUE places no practical limit on nested depth while
              // skipping.
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 2: // IMPRESSION_ID
            if (schemeField.type == 11) { // STRING
              struct.impressionId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 3: // PLACEMENT_ID
            if (schemeField.type == 11) { // STRING
              struct.placementId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 4: // BID_REQUEST_ID
            if (schemeField.type == 11) { // STRING
              struct.bidRequestId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 5: // PRICE
            // A price arriving with any type other than double is skipped, so its presence bit
            // stays clear.
            if (schemeField.type == 4) { // DOUBLE
              struct.price = iprot.readDouble();
              // The bit must be set beside the assignment; without it isSetPrice stays false and
              // the value would be dropped on the next write.
              struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, __PRICE_ISSET_ID, true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 6: // CURRENCY
            if (schemeField.type == 11) { // STRING
              struct.currency = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 7: // PAYLOAD
            if (schemeField.type == 11) { // STRING
              struct.payload = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 8: // BIDDER_NAME
            if (schemeField.type == 11) { // STRING
              struct.bidderName = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 9: // NURL
            if (schemeField.type == 11) { // STRING
              struct.nurl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 10: // LURL
            if (schemeField.type == 11) { // STRING
              struct.lurl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 11: // BURL
            if (schemeField.type == 11) { // STRING
              struct.burl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 12: // HTTP_STATUS_CODE
            if (schemeField.type == 8) { // I32
              struct.httpStatusCode = iprot.readI32();
              struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, __HTTPSTATUSCODE_ISSET_ID, true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          // Unknown ids are skipped whole, letting newer senders add fields without breaking this
          // reader.
          default:
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
        }
        // Each field, read or skipped, is closed before the next header is read so the protocol
        // stays aligned.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      Bid struct = (Bid) base;

      // Fields are written in id order, each only when present, so absent values take no space on
      // the wire.
      oprot.writeStructBegin(STRUCT_DESC);
      // For strings the non-null check and isSet test the same condition, so a non-null string is
      // always written.
      if (struct.platformAuctionId != null) {
        if (struct.isSetPlatformAuctionId()) {
          oprot.writeFieldBegin(PLATFORM_AUCTION_ID_FIELD_DESC);
          oprot.writeString(struct.platformAuctionId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.impressionId != null) {
        if (struct.isSetImpressionId()) {
          oprot.writeFieldBegin(IMPRESSION_ID_FIELD_DESC);
          oprot.writeString(struct.impressionId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.placementId != null) {
        if (struct.isSetPlacementId()) {
          oprot.writeFieldBegin(PLACEMENT_ID_FIELD_DESC);
          oprot.writeString(struct.placementId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.bidRequestId != null) {
        if (struct.isSetBidRequestId()) {
          oprot.writeFieldBegin(BID_REQUEST_ID_FIELD_DESC);
          oprot.writeString(struct.bidRequestId);
          oprot.writeFieldEnd();
        }
      }
      // Primitive fields rely on the presence bit alone; a price assigned without setting bit 0 is
      // not written.
      if (struct.isSetPrice()) {
        oprot.writeFieldBegin(PRICE_FIELD_DESC);
        oprot.writeDouble(struct.price);
        oprot.writeFieldEnd();
      }
      if (struct.currency != null) {
        if (struct.isSetCurrency()) {
          oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
          oprot.writeString(struct.currency);
          oprot.writeFieldEnd();
        }
      }
      if (struct.payload != null) {
        if (struct.isSetPayload()) {
          oprot.writeFieldBegin(PAYLOAD_FIELD_DESC);
          oprot.writeString(struct.payload);
          oprot.writeFieldEnd();
        }
      }
      if (struct.bidderName != null) {
        if (struct.isSetBidderName()) {
          oprot.writeFieldBegin(BIDDER_NAME_FIELD_DESC);
          oprot.writeString(struct.bidderName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.nurl != null) {
        if (struct.isSetNurl()) {
          oprot.writeFieldBegin(NURL_FIELD_DESC);
          oprot.writeString(struct.nurl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.lurl != null) {
        if (struct.isSetLurl()) {
          oprot.writeFieldBegin(LURL_FIELD_DESC);
          oprot.writeString(struct.lurl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.burl != null) {
        if (struct.isSetBurl()) {
          oprot.writeFieldBegin(BURL_FIELD_DESC);
          oprot.writeString(struct.burl);
          oprot.writeFieldEnd();
        }
      }
      // Written only when bit 1 is set; the standard reader sets that bit again when it reads the
      // value.
      if (struct.isSetHttpStatusCode()) {
        oprot.writeFieldBegin(HTTP_STATUS_CODE_FIELD_DESC);
        oprot.writeI32(struct.httpStatusCode);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list; the reader's loop needs it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies the compact tuple scheme, which scheme(TProtocol) picks for protocols that do not
   * report StandardScheme.
   */
  public static class BidTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new BidTupleScheme();
    }
  }

  /**
   * Writes a 12-bit presence mask and then only the present values, in a fixed order and without
   * field headers, so reader and writer must agree exactly on field order and count.
   */
  public static class BidTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      Bid struct = (Bid) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i of this mask stands for field id i+1: bit 0 for platformAuctionId through bit 11 for
      // httpStatusCode.
      BitSet optionals = new BitSet();
      if (struct.isSetPlatformAuctionId()) {
        optionals.set(0);
      }
      if (struct.isSetImpressionId()) {
        optionals.set(1);
      }
      if (struct.isSetPlacementId()) {
        optionals.set(2);
      }
      if (struct.isSetBidRequestId()) {
        optionals.set(3);
      }
      if (struct.isSetPrice()) {
        optionals.set(4);
      }
      if (struct.isSetCurrency()) {
        optionals.set(5);
      }
      if (struct.isSetPayload()) {
        optionals.set(6);
      }
      if (struct.isSetBidderName()) {
        optionals.set(7);
      }
      if (struct.isSetNurl()) {
        optionals.set(8);
      }
      if (struct.isSetLurl()) {
        optionals.set(9);
      }
      if (struct.isSetBurl()) {
        optionals.set(10);
      }
      if (struct.isSetHttpStatusCode()) {
        optionals.set(11);
      }
      // The bit count of 12 must match the width read back by iprot.readBitSet(12); changing one side alone
      // shifts every following value.
      oprot.writeBitSet(optionals, 12);
      // Values follow the mask in the same order as its bits; with only price and currency set the
      // mask has bits 4 and 5, then one double and one string follow.
      if (struct.isSetPlatformAuctionId()) {
        oprot.writeString(struct.platformAuctionId);
      }
      if (struct.isSetImpressionId()) {
        oprot.writeString(struct.impressionId);
      }
      if (struct.isSetPlacementId()) {
        oprot.writeString(struct.placementId);
      }
      if (struct.isSetBidRequestId()) {
        oprot.writeString(struct.bidRequestId);
      }
      if (struct.isSetPrice()) {
        oprot.writeDouble(struct.price);
      }
      if (struct.isSetCurrency()) {
        oprot.writeString(struct.currency);
      }
      if (struct.isSetPayload()) {
        oprot.writeString(struct.payload);
      }
      if (struct.isSetBidderName()) {
        oprot.writeString(struct.bidderName);
      }
      if (struct.isSetNurl()) {
        oprot.writeString(struct.nurl);
      }
      if (struct.isSetLurl()) {
        oprot.writeString(struct.lurl);
      }
      if (struct.isSetBurl()) {
        oprot.writeString(struct.burl);
      }
      if (struct.isSetHttpStatusCode()) {
        oprot.writeI32(struct.httpStatusCode);
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      Bid struct = (Bid) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The 12-bit mask tells which values follow; a clear bit means nothing was written for that
      // field and its current value is left untouched.
      BitSet incoming = iprot.readBitSet(12);
      // Each set bit is read in ascending order, mirroring the writer; reading out of order would
      // misread the following values.
      if (incoming.get(0)) {
        struct.platformAuctionId = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.impressionId = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.placementId = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.bidRequestId = iprot.readString();
      }
      if (incoming.get(4)) {
        // Reads exactly the double the writer emitted for bit 4, then marks price as present so
        // later writes keep it.
        struct.price = iprot.readDouble();
        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, __PRICE_ISSET_ID, true);
      }
      if (incoming.get(5)) {
        struct.currency = iprot.readString();
      }
      if (incoming.get(6)) {
        struct.payload = iprot.readString();
      }
      if (incoming.get(7)) {
        struct.bidderName = iprot.readString();
      }
      if (incoming.get(8)) {
        struct.nurl = iprot.readString();
      }
      if (incoming.get(9)) {
        struct.lurl = iprot.readString();
      }
      if (incoming.get(10)) {
        struct.burl = iprot.readString();
      }
      if (incoming.get(11)) {
        // The last value in the tuple; setting bit 1 here makes httpStatusCode count as present
        // for equality, hashing and writing.
        struct.httpStatusCode = iprot.readI32();
        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, __HTTPSTATUSCODE_ISSET_ID, true);
      }
    }
  }

}
