/*
 * Holds one bid request record of twelve optional fields (string ids, a bid token, enum formats
 * and an auction type, and int timeout and flag values) and moves it to and from Apache Thrift
 * protocols. Object references count as present when non-null; the four int fields count as
 * present only through bits in __isset_bitfield, which the reads set. The equality, hashing,
 * ordering, string and both wire formats all use the same presence checks, so a field with no
 * presence counts as absent everywhere. read and write pick a field-by-field scheme or a compact
 * bitset-prefixed tuple scheme from the protocol. Java serialization goes through the same write
 * and read methods using the compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Fields are public and mutable, and nothing here locks them, so each instance needs outside
 * coordination if threads share it.
 */
public class BidderData extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  public static final TStruct STRUCT_DESC = new TStruct("BidderData");

  /**
   * Each descriptor pairs a wire name with a Thrift type code (11 is a string, 8 a 32-bit int) and
   * the field id; the standard scheme writes these ids, and its read switch must use the same ids
   * and types.
   */
  public static final TField APP_ID_FIELD_DESC = new TField("appId", (byte) 11, (short)1);
  public static final TField PLACEMENT_ID_FIELD_DESC = new TField("placementId", (byte) 11, (short)2);
  public static final TField BID_TOKEN_FIELD_DESC = new TField("bidToken", (byte) 11, (short)3);
  public static final TField FACEBOOK_AD_BID_FORMAT_FIELD_DESC = new TField("facebookAdBidFormat", (byte) 8, (short)4);
  public static final TField APP_LOVIN_AD_BID_FORMAT_FIELD_DESC = new TField("appLovinAdBidFormat", (byte) 8, (short)5);
  public static final TField IMPRESSION_ID_FIELD_DESC = new TField("impressionId", (byte) 11, (short)6);
  public static final TField TIMEOUT_MS_FIELD_DESC = new TField("timeoutMS", (byte) 8, (short)7);
  public static final TField DNT_FIELD_DESC = new TField("dnt", (byte) 8, (short)8);
  public static final TField TEST_MODE_FIELD_DESC = new TField("testMode", (byte) 8, (short)9);
  public static final TField AUCTION_TYPE_FIELD_DESC = new TField("auctionType", (byte) 8, (short)10);
  public static final TField COPPA_FIELD_DESC = new TField("coppa", (byte) 8, (short)11);
  public static final TField PLATFORM_ID_FIELD_DESC = new TField("platformId", (byte) 11, (short)12);

  /**
   * Both factories create a fresh, stateless scheme object on every getScheme call, so sharing the
   * factories is harmless.
   */
  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new BidderDataStandardSchemeFactory();
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new BidderDataTupleSchemeFactory();

  public String appId;

  public String placementId;

  public String bidToken;

  public FacebookAdBidFormat facebookAdBidFormat;

  public AppLovinAdFormat appLovinAdBidFormat;

  /**
   * Starts as a non-null default, so isSetImpressionId is true on a new object and both schemes
   * write this default unless it is set to null.
   */
  public String impressionId = "FB Ad Impression";

  /**
   * The initializer gives 1000, but bit 0 of __isset_bitfield starts clear, so this default counts
   * as absent: it is neither written, compared, hashed nor printed until a read sets the bit.
   */
  public int timeoutMS = 1000;

  public int dnt = 0;

  public int testMode = 0;

  /**
   * The enum default is non-null, so the auction type counts as present on a new object and is
   * serialized by both schemes.
   */
  public FBAdBidAuctionType auctionType = FBAdBidAuctionType.kFirstPrice;

  public int coppa = 0;

  public String platformId;


  /**
   * Maps each field to its wire id and name; the ids here must match the descriptors above and the
   * read switch.
   */
  public enum _Fields implements TFieldIdEnum {
    APP_ID((short)1, "appId"),
    PLACEMENT_ID((short)2, "placementId"),
    BID_TOKEN((short)3, "bidToken"),
    FACEBOOK_AD_BID_FORMAT((short)4, "facebookAdBidFormat"),
    APP_LOVIN_AD_BID_FORMAT((short)5, "appLovinAdBidFormat"),
    IMPRESSION_ID((short)6, "impressionId"),
    TIMEOUT_MS((short)7, "timeoutMS"),
    DNT((short)8, "dnt"),
    TEST_MODE((short)9, "testMode"),
    AUCTION_TYPE((short)10, "auctionType"),
    COPPA((short)11, "coppa"),
    PLATFORM_ID((short)12, "platformId");

    /**
     * Name lookup table, filled once by the static block below from every constant; a name not
     * listed gives a null lookup.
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

  // isset bits: 0 timeoutMS, 1 dnt, 2 testMode, 3 coppa
  public byte __isset_bitfield = 0;
  /**
   * Per-field requirement and value type, keyed by _Fields; requirement 3 is the library's default
   * level and 2 is optional, and 16 marks an enum-valued int.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The listed fields match those given requirement 2 below; appId, placementId and bidToken are
    // left out.
    _Fields[] optionals = {_Fields.FACEBOOK_AD_BID_FORMAT,_Fields.APP_LOVIN_AD_BID_FORMAT,_Fields.IMPRESSION_ID,_Fields.TIMEOUT_MS,_Fields.DNT,_Fields.TEST_MODE,_Fields.AUCTION_TYPE,_Fields.COPPA,_Fields.PLATFORM_ID};
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.APP_ID, new FieldMetaData("appId", (byte) 3,
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PLACEMENT_ID, new FieldMetaData("placementId", (byte) 3,
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.BID_TOKEN, new FieldMetaData("bidToken", (byte) 3,
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.FACEBOOK_AD_BID_FORMAT, new FieldMetaData("facebookAdBidFormat", (byte) 2,
        new EnumMetaData((byte) 16, FacebookAdBidFormat.class)));
    tmpMap.put(_Fields.APP_LOVIN_AD_BID_FORMAT, new FieldMetaData("appLovinAdBidFormat", (byte) 2,
        new EnumMetaData((byte) 16, AppLovinAdFormat.class)));
    tmpMap.put(_Fields.IMPRESSION_ID, new FieldMetaData("impressionId", (byte) 2,
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TIMEOUT_MS, new FieldMetaData("timeoutMS", (byte) 2,
        new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.DNT, new FieldMetaData("dnt", (byte) 2,
        new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TEST_MODE, new FieldMetaData("testMode", (byte) 2,
        new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.AUCTION_TYPE, new FieldMetaData("auctionType", (byte) 2,
        new EnumMetaData((byte) 16, FBAdBidAuctionType.class)));
    tmpMap.put(_Fields.COPPA, new FieldMetaData("coppa", (byte) 2,
        new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.PLATFORM_ID, new FieldMetaData("platformId", (byte) 2,
        new FieldValueMetaData((byte) 11)));
    // Wrapped read-only before it is published, so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, where the library's metadata lookups can find
    // it.
    FieldMetaData.addStructMetaDataMap(BidderData.class, metaDataMap);
  }

  /** Returns true if field appId is set (has been assigned a value) and false otherwise */
  public boolean isSetAppId() {
    // Reference fields have no separate flag: presence is simply non-null, so assigning null
    // clears them.
    return this.appId != null;
  }

  /** Returns true if field placementId is set (has been assigned a value) and false otherwise */
  public boolean isSetPlacementId() {
    return this.placementId != null;
  }

  /** Returns true if field bidToken is set (has been assigned a value) and false otherwise */
  public boolean isSetBidToken() {
    return this.bidToken != null;
  }

  /** Returns true if field facebookAdBidFormat is set (has been assigned a value) and false otherwise */
  public boolean isSetFacebookAdBidFormat() {
    return this.facebookAdBidFormat != null;
  }

  /** Returns true if field appLovinAdBidFormat is set (has been assigned a value) and false otherwise */
  public boolean isSetAppLovinAdBidFormat() {
    return this.appLovinAdBidFormat != null;
  }

  /** Returns true if field impressionId is set (has been assigned a value) and false otherwise */
  public boolean isSetImpressionId() {
    return this.impressionId != null;
  }

  /** Returns true if field timeoutMS is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeoutMS() {
    // The int fields cannot be null, so presence lives in a bit of __isset_bitfield; here bit 0
    // for timeoutMS.
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  /** Returns true if field dnt is set (has been assigned a value) and false otherwise */
  public boolean isSetDnt() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  /** Returns true if field testMode is set (has been assigned a value) and false otherwise */
  public boolean isSetTestMode() {
    return EncodingUtils.testBit(__isset_bitfield, 2);
  }

  /**
   * The only setter for a presence bit in this class; the schemes set the timeoutMS, dnt and coppa
   * bits directly with EncodingUtils.setBit.
   */
  public void setTestModeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
  }

  /** Returns true if field auctionType is set (has been assigned a value) and false otherwise */
  public boolean isSetAuctionType() {
    return this.auctionType != null;
  }

  /** Returns true if field coppa is set (has been assigned a value) and false otherwise */
  public boolean isSetCoppa() {
    return EncodingUtils.testBit(__isset_bitfield, 3);
  }

  /** Returns true if field platformId is set (has been assigned a value) and false otherwise */
  public boolean isSetPlatformId() {
    return this.platformId != null;
  }

  /**
   * Any non-null BidderData, subclasses included, goes to deepEquals; other types and null give
   * false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BidderData)
      return this.deepEquals((BidderData)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference; the same-reference
   * check skips all work for self-comparison.
   */
  public boolean deepEquals(BidderData that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // For each field, presence is compared first: if only one side has it the objects differ, if
    // neither has it the field is skipped, and only if both have it are values compared.
    boolean this_present_appId = true && this.isSetAppId();
    boolean that_present_appId = true && that.isSetAppId();
    if (this_present_appId || that_present_appId) {
      if (!(this_present_appId && that_present_appId))
        return false;
      if (!this.appId.equals(that.appId))
        return false;
    }

    boolean this_present_placementId = true && this.isSetPlacementId();
    boolean that_present_placementId = true && that.isSetPlacementId();
    if (this_present_placementId || that_present_placementId) {
      if (!(this_present_placementId && that_present_placementId))
        return false;
      if (!this.placementId.equals(that.placementId))
        return false;
    }

    boolean this_present_bidToken = true && this.isSetBidToken();
    boolean that_present_bidToken = true && that.isSetBidToken();
    if (this_present_bidToken || that_present_bidToken) {
      if (!(this_present_bidToken && that_present_bidToken))
        return false;
      if (!this.bidToken.equals(that.bidToken))
        return false;
    }

    boolean this_present_facebookAdBidFormat = true && this.isSetFacebookAdBidFormat();
    boolean that_present_facebookAdBidFormat = true && that.isSetFacebookAdBidFormat();
    if (this_present_facebookAdBidFormat || that_present_facebookAdBidFormat) {
      if (!(this_present_facebookAdBidFormat && that_present_facebookAdBidFormat))
        return false;
      if (!this.facebookAdBidFormat.equals(that.facebookAdBidFormat))
        return false;
    }

    boolean this_present_appLovinAdBidFormat = true && this.isSetAppLovinAdBidFormat();
    boolean that_present_appLovinAdBidFormat = true && that.isSetAppLovinAdBidFormat();
    if (this_present_appLovinAdBidFormat || that_present_appLovinAdBidFormat) {
      if (!(this_present_appLovinAdBidFormat && that_present_appLovinAdBidFormat))
        return false;
      if (!this.appLovinAdBidFormat.equals(that.appLovinAdBidFormat))
        return false;
    }

    boolean this_present_impressionId = true && this.isSetImpressionId();
    boolean that_present_impressionId = true && that.isSetImpressionId();
    if (this_present_impressionId || that_present_impressionId) {
      if (!(this_present_impressionId && that_present_impressionId))
        return false;
      if (!this.impressionId.equals(that.impressionId))
        return false;
    }

    // Int values are compared only when both presence bits are set, so two objects whose timeoutMS
    // values differ but neither of which has bit 0 set are equal.
    boolean this_present_timeoutMS = true && this.isSetTimeoutMS();
    boolean that_present_timeoutMS = true && that.isSetTimeoutMS();
    if (this_present_timeoutMS || that_present_timeoutMS) {
      if (!(this_present_timeoutMS && that_present_timeoutMS))
        return false;
      if (this.timeoutMS != that.timeoutMS)
        return false;
    }

    boolean this_present_dnt = true && this.isSetDnt();
    boolean that_present_dnt = true && that.isSetDnt();
    if (this_present_dnt || that_present_dnt) {
      if (!(this_present_dnt && that_present_dnt))
        return false;
      if (this.dnt != that.dnt)
        return false;
    }

    boolean this_present_testMode = true && this.isSetTestMode();
    boolean that_present_testMode = true && that.isSetTestMode();
    if (this_present_testMode || that_present_testMode) {
      if (!(this_present_testMode && that_present_testMode))
        return false;
      if (this.testMode != that.testMode)
        return false;
    }

    boolean this_present_auctionType = true && this.isSetAuctionType();
    boolean that_present_auctionType = true && that.isSetAuctionType();
    if (this_present_auctionType || that_present_auctionType) {
      if (!(this_present_auctionType && that_present_auctionType))
        return false;
      if (!this.auctionType.equals(that.auctionType))
        return false;
    }

    boolean this_present_coppa = true && this.isSetCoppa();
    boolean that_present_coppa = true && that.isSetCoppa();
    if (this_present_coppa || that_present_coppa) {
      if (!(this_present_coppa && that_present_coppa))
        return false;
      if (this.coppa != that.coppa)
        return false;
    }

    boolean this_present_platformId = true && this.isSetPlatformId();
    boolean that_present_platformId = true && that.isSetPlatformId();
    if (this_present_platformId || that_present_platformId) {
      if (!(this_present_platformId && that_present_platformId))
        return false;
      if (!this.platformId.equals(that.platformId))
        return false;
    }

    return true;
  }

  /**
   * Mixes presence and value for each field in id order so that equal objects, as judged by
   * deepEquals, hash the same; absent values, like the unset default timeoutMS, add nothing beyond
   * their marker.
   */
  @Override
  public int hashCode() {
    // With appId set to "a" (hash 97), the first two steps give 1*8191+131071 = 139262, then
    // 139262*8191+97 = 1140695139; later steps overflow and wrap silently, which is harmless for a
    // hash.
    int hashCode = 1;

    // A distinct constant for present (131071) and absent (524287) keeps a missing field from
    // hashing like a present one with value 0.
    hashCode = hashCode * 8191 + ((isSetAppId()) ? 131071 : 524287);
    if (isSetAppId())
      hashCode = hashCode * 8191 + appId.hashCode();

    hashCode = hashCode * 8191 + ((isSetPlacementId()) ? 131071 : 524287);
    if (isSetPlacementId())
      hashCode = hashCode * 8191 + placementId.hashCode();

    hashCode = hashCode * 8191 + ((isSetBidToken()) ? 131071 : 524287);
    if (isSetBidToken())
      hashCode = hashCode * 8191 + bidToken.hashCode();

    hashCode = hashCode * 8191 + ((isSetFacebookAdBidFormat()) ? 131071 : 524287);
    // Enum fields hash by their int wire value, which stays stable across JVM runs, unlike the
    // identity hash an enum object would give.
    if (isSetFacebookAdBidFormat())
      hashCode = hashCode * 8191 + facebookAdBidFormat.value;

    hashCode = hashCode * 8191 + ((isSetAppLovinAdBidFormat()) ? 131071 : 524287);
    if (isSetAppLovinAdBidFormat())
      hashCode = hashCode * 8191 + appLovinAdBidFormat.value;

    hashCode = hashCode * 8191 + ((isSetImpressionId()) ? 131071 : 524287);
    if (isSetImpressionId())
      hashCode = hashCode * 8191 + impressionId.hashCode();

    hashCode = hashCode * 8191 + ((isSetTimeoutMS()) ? 131071 : 524287);
    if (isSetTimeoutMS())
      hashCode = hashCode * 8191 + timeoutMS;

    hashCode = hashCode * 8191 + ((isSetDnt()) ? 131071 : 524287);
    if (isSetDnt())
      hashCode = hashCode * 8191 + dnt;

    hashCode = hashCode * 8191 + ((isSetTestMode()) ? 131071 : 524287);
    if (isSetTestMode())
      hashCode = hashCode * 8191 + testMode;

    hashCode = hashCode * 8191 + ((isSetAuctionType()) ? 131071 : 524287);
    if (isSetAuctionType())
      hashCode = hashCode * 8191 + auctionType.value;

    hashCode = hashCode * 8191 + ((isSetCoppa()) ? 131071 : 524287);
    if (isSetCoppa())
      hashCode = hashCode * 8191 + coppa;

    hashCode = hashCode * 8191 + ((isSetPlatformId()) ? 131071 : 524287);
    if (isSetPlatformId())
      hashCode = hashCode * 8191 + platformId.hashCode();

    return hashCode;
  }

  /**
   * Throws ClassCastException if o is not a BidderData, and NullPointerException on null, because
   * of the cast and the getClass call.
   */
  @Override
  public int compareTo(Object o) {
    BidderData other = (BidderData) o;
    if (!BidderData.class.equals(other.getClass())) {
      return BidderData.class.getName().compareTo(BidderData.class.getName());
    }

    // Orders by fields in id order; each field first compares presence, then values when both are
    // present, and the first non-zero result decides.
    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object missing appId sorts before one that
    // has it, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetAppId()).compareTo(other.isSetAppId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppId()) {
      // String values compare lexicographically by the library helper; when both are present and
      // equal, the next field decides.
      lastComparison = TBaseHelper.compareTo(this.appId, other.appId);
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
    lastComparison = Boolean.valueOf(isSetBidToken()).compareTo(other.isSetBidToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBidToken()) {
      lastComparison = TBaseHelper.compareTo(this.bidToken, other.bidToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFacebookAdBidFormat()).compareTo(other.isSetFacebookAdBidFormat());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFacebookAdBidFormat()) {
      lastComparison = TBaseHelper.compareTo(this.facebookAdBidFormat, other.facebookAdBidFormat);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppLovinAdBidFormat()).compareTo(other.isSetAppLovinAdBidFormat());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppLovinAdBidFormat()) {
      lastComparison = TBaseHelper.compareTo(this.appLovinAdBidFormat, other.appLovinAdBidFormat);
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
    lastComparison = Boolean.valueOf(isSetTimeoutMS()).compareTo(other.isSetTimeoutMS());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeoutMS()) {
      // Int fields compare numerically, for example timeoutMS 500 sorts before 1000 when both have
      // bit 0 set.
      lastComparison = TBaseHelper.compareTo(this.timeoutMS, other.timeoutMS);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDnt()).compareTo(other.isSetDnt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDnt()) {
      lastComparison = TBaseHelper.compareTo(this.dnt, other.dnt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTestMode()).compareTo(other.isSetTestMode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTestMode()) {
      lastComparison = TBaseHelper.compareTo(this.testMode, other.testMode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAuctionType()).compareTo(other.isSetAuctionType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuctionType()) {
      // Enum fields compare by the enum's natural order, the order of its constants, which may
      // differ from the wire value order.
      lastComparison = TBaseHelper.compareTo(this.auctionType, other.auctionType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCoppa()).compareTo(other.isSetCoppa());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCoppa()) {
      lastComparison = TBaseHelper.compareTo(this.coppa, other.coppa);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlatformId()).compareTo(other.isSetPlatformId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlatformId()) {
      lastComparison = TBaseHelper.compareTo(this.platformId, other.platformId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // picks the standard or the tuple scheme to match the protocol
  public static <S extends IScheme> S scheme(TProtocol proto) {
    // A new scheme object is made on every call; any protocol whose scheme is not the standard one
    // gets the tuple scheme.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Reads into this object without clearing fields first, so fields missing from the input keep
    // their current values and presence bits.
    scheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  /**
   * appId, placementId and bidToken always appear, printing null when absent; every later field
   * appears only when present, so the unset default timeoutMS is left out.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("BidderData(");
    sb.append("appId:");
    if (this.appId == null) {
      sb.append("null");
    } else {
      sb.append(this.appId);
    }
    sb.append(", ");
    sb.append("placementId:");
    if (this.placementId == null) {
      sb.append("null");
    } else {
      sb.append(this.placementId);
    }
    sb.append(", ");
    sb.append("bidToken:");
    if (this.bidToken == null) {
      sb.append("null");
    } else {
      sb.append(this.bidToken);
    }
    if (isSetFacebookAdBidFormat()) {
      sb.append(", ");
      sb.append("facebookAdBidFormat:");
      if (this.facebookAdBidFormat == null) {
        sb.append("null");
      } else {
        sb.append(this.facebookAdBidFormat);
      }
    }
    if (isSetAppLovinAdBidFormat()) {
      sb.append(", ");
      sb.append("appLovinAdBidFormat:");
      if (this.appLovinAdBidFormat == null) {
        sb.append("null");
      } else {
        sb.append(this.appLovinAdBidFormat);
      }
    }
    if (isSetImpressionId()) {
      sb.append(", ");
      sb.append("impressionId:");
      if (this.impressionId == null) {
        sb.append("null");
      } else {
        sb.append(this.impressionId);
      }
    }
    if (isSetTimeoutMS()) {
      sb.append(", ");
      sb.append("timeoutMS:");
      sb.append(this.timeoutMS);
    }
    if (isSetDnt()) {
      sb.append(", ");
      sb.append("dnt:");
      sb.append(this.dnt);
    }
    if (isSetTestMode()) {
      sb.append(", ");
      sb.append("testMode:");
      sb.append(this.testMode);
    }
    if (isSetAuctionType()) {
      sb.append(", ");
      sb.append("auctionType:");
      if (this.auctionType == null) {
        sb.append("null");
      } else {
        sb.append(this.auctionType);
      }
    }
    if (isSetCoppa()) {
      sb.append(", ");
      sb.append("coppa:");
      sb.append(this.coppa);
    }
    if (isSetPlatformId()) {
      sb.append(", ");
      sb.append("platformId:");
      if (this.platformId == null) {
        sb.append("null");
      } else {
        sb.append(this.platformId);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the struct through the compact protocol over the object stream, so
   * the serialized form matches that protocol's encoding rather than Java field layout.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Protocol failures are wrapped so callers see the IOException that the serialization
      // contract declares.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // reset the isset bits before reading
      __isset_bitfield = 0;
      // The compact protocol leads scheme() to the standard field-by-field scheme, so unknown or
      // mistyped fields in the stream are skipped rather than failing.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies the field-by-field scheme chosen by scheme() when the protocol reports the standard
   * scheme.
   */
  public static class BidderDataStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new BidderDataStandardScheme();
    }
  }

  /**
   * Field-by-field format: every field carries its id and type, so readers can skip ids they do
   * not know and fields can arrive in any order.
   */
  public static class BidderDataStandardScheme extends StandardScheme {

    /**
     * Loops over fields until the stop marker, assigning each known id whose wire type matches and
     * skipping all others.
     */
    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      BidderData struct = (BidderData) base;
      TField schemeField;
      // Must pair with the readStructEnd after the loop; the loop body pairs each readFieldBegin
      // with readFieldEnd.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that the writer emits last, ending the field loop.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // APP_ID
            if (schemeField.type == 11) {
              struct.appId = iprot.readString();
            } else {
              // A known id with an unexpected type is skipped whole rather than misread, leaving
              // the field's old value in place.
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 2: // PLACEMENT_ID
            if (schemeField.type == 11) {
              struct.placementId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 3: // BID_TOKEN
            if (schemeField.type == 11) {
              struct.bidToken = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 4: // FACEBOOK_AD_BID_FORMAT
            if (schemeField.type == 8) {
              // The int from the wire goes through the enum's value lookup, so the field holds the
              // constant matching that number.
              struct.facebookAdBidFormat = FacebookAdBidFormat.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 5: // APP_LOVIN_AD_BID_FORMAT
            if (schemeField.type == 8) {
              struct.appLovinAdBidFormat = AppLovinAdFormat.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 6: // IMPRESSION_ID
            if (schemeField.type == 11) {
              struct.impressionId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 7: // TIMEOUT_MS
            if (schemeField.type == 8) {
              struct.timeoutMS = iprot.readI32();
              // Sets the presence bit along with the value; without it the value read would count
              // as absent and be dropped by write, equals and hashCode.
              struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 8: // DNT
            if (schemeField.type == 8) {
              struct.dnt = iprot.readI32();
              struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 1, true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 9: // TEST_MODE
            if (schemeField.type == 8) {
              struct.testMode = iprot.readI32();
              // Same effect as the direct bit setting used for the other int fields, here through
              // the helper for bit 2.
              struct.setTestModeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 10: // AUCTION_TYPE
            if (schemeField.type == 8) {
              struct.auctionType = FBAdBidAuctionType.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 11: // COPPA
            if (schemeField.type == 8) {
              struct.coppa = iprot.readI32();
              struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 3, true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 12: // PLATFORM_ID
            if (schemeField.type == 11) {
              struct.platformId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          // Unknown ids are skipped whole, so input from a newer field layout still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
        }
        // Each field is closed before the next readFieldBegin, including skipped ones.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      // Fields go out in ascending id order, each only when present, and the stop field after them
      // lets readers end the loop.
      BidderData struct = (BidderData) base;

      oprot.writeStructBegin(STRUCT_DESC);
      // A null string is left out entirely instead of being written empty, so a reader keeps its
      // own value for that field.
      if (struct.appId != null) {
        oprot.writeFieldBegin(APP_ID_FIELD_DESC);
        oprot.writeString(struct.appId);
        oprot.writeFieldEnd();
      }
      if (struct.placementId != null) {
        oprot.writeFieldBegin(PLACEMENT_ID_FIELD_DESC);
        oprot.writeString(struct.placementId);
        oprot.writeFieldEnd();
      }
      if (struct.bidToken != null) {
        oprot.writeFieldBegin(BID_TOKEN_FIELD_DESC);
        oprot.writeString(struct.bidToken);
        oprot.writeFieldEnd();
      }
      // For reference fields the inner presence check repeats the null test, so the field is
      // written exactly when non-null.
      if (struct.facebookAdBidFormat != null) {
        if (struct.isSetFacebookAdBidFormat()) {
          oprot.writeFieldBegin(FACEBOOK_AD_BID_FORMAT_FIELD_DESC);
          oprot.writeI32(struct.facebookAdBidFormat.value);
          oprot.writeFieldEnd();
        }
      }
      if (struct.appLovinAdBidFormat != null) {
        if (struct.isSetAppLovinAdBidFormat()) {
          oprot.writeFieldBegin(APP_LOVIN_AD_BID_FORMAT_FIELD_DESC);
          oprot.writeI32(struct.appLovinAdBidFormat.value);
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
      // Int fields are written only when their presence bit is set, so a default value with a
      // clear bit never reaches the wire.
      if (struct.isSetTimeoutMS()) {
        oprot.writeFieldBegin(TIMEOUT_MS_FIELD_DESC);
        oprot.writeI32(struct.timeoutMS);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDnt()) {
        oprot.writeFieldBegin(DNT_FIELD_DESC);
        oprot.writeI32(struct.dnt);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTestMode()) {
        oprot.writeFieldBegin(TEST_MODE_FIELD_DESC);
        oprot.writeI32(struct.testMode);
        oprot.writeFieldEnd();
      }
      if (struct.auctionType != null) {
        if (struct.isSetAuctionType()) {
          oprot.writeFieldBegin(AUCTION_TYPE_FIELD_DESC);
          oprot.writeI32(struct.auctionType.value);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCoppa()) {
        oprot.writeFieldBegin(COPPA_FIELD_DESC);
        oprot.writeI32(struct.coppa);
        oprot.writeFieldEnd();
      }
      if (struct.platformId != null) {
        if (struct.isSetPlatformId()) {
          oprot.writeFieldBegin(PLATFORM_ID_FIELD_DESC);
          oprot.writeString(struct.platformId);
          oprot.writeFieldEnd();
        }
      }
      // The stop field is required; without it the standard read loop would read past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies the compact scheme chosen by scheme() for protocols not reporting the standard
   * scheme.
   */
  public static class BidderDataTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new BidderDataTupleScheme();
    }
  }

  /**
   * Compact format with no field ids: a 12-bit presence mask is followed by the present values in
   * fixed order, so writer and reader must agree on the field list and order.
   */
  public static class BidderDataTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      BidderData struct = (BidderData) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Tuple bit i stands for the field with id i+1; these positions differ from
      // __isset_bitfield, where timeoutMS is bit 0 but here bit 6.
      BitSet optionals = new BitSet();
      if (struct.isSetAppId()) {
        optionals.set(0);
      }
      if (struct.isSetPlacementId()) {
        optionals.set(1);
      }
      if (struct.isSetBidToken()) {
        optionals.set(2);
      }
      if (struct.isSetFacebookAdBidFormat()) {
        optionals.set(3);
      }
      if (struct.isSetAppLovinAdBidFormat()) {
        optionals.set(4);
      }
      if (struct.isSetImpressionId()) {
        optionals.set(5);
      }
      if (struct.isSetTimeoutMS()) {
        optionals.set(6);
      }
      if (struct.isSetDnt()) {
        optionals.set(7);
      }
      if (struct.isSetTestMode()) {
        optionals.set(8);
      }
      if (struct.isSetAuctionType()) {
        optionals.set(9);
      }
      if (struct.isSetCoppa()) {
        optionals.set(10);
      }
      if (struct.isSetPlatformId()) {
        optionals.set(11);
      }
      // Exactly 12 bits, one per field; adding a field changes the width, and then older readers
      // and newer writers disagree.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the mask bits; reordering these blocks would make the
      // reader assign values to the wrong fields.
      if (struct.isSetAppId()) {
        oprot.writeString(struct.appId);
      }
      if (struct.isSetPlacementId()) {
        oprot.writeString(struct.placementId);
      }
      if (struct.isSetBidToken()) {
        oprot.writeString(struct.bidToken);
      }
      if (struct.isSetFacebookAdBidFormat()) {
        oprot.writeI32(struct.facebookAdBidFormat.value);
      }
      if (struct.isSetAppLovinAdBidFormat()) {
        oprot.writeI32(struct.appLovinAdBidFormat.value);
      }
      if (struct.isSetImpressionId()) {
        oprot.writeString(struct.impressionId);
      }
      if (struct.isSetTimeoutMS()) {
        oprot.writeI32(struct.timeoutMS);
      }
      if (struct.isSetDnt()) {
        oprot.writeI32(struct.dnt);
      }
      if (struct.isSetTestMode()) {
        oprot.writeI32(struct.testMode);
      }
      if (struct.isSetAuctionType()) {
        oprot.writeI32(struct.auctionType.value);
      }
      if (struct.isSetCoppa()) {
        oprot.writeI32(struct.coppa);
      }
      if (struct.isSetPlatformId()) {
        oprot.writeString(struct.platformId);
      }
    }

    /**
     * Mirrors write: reads the 12-bit mask, then the values of the marked fields in mask order,
     * leaving unmarked fields as they were.
     */
    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      BidderData struct = (BidderData) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width must equal the writer's 12 or every later value is misaligned.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        // Presence for strings follows from the non-null value read; no bit is needed.
        struct.appId = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.placementId = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.bidToken = iprot.readString();
      }
      if (incoming.get(3)) {
        // The wire int is turned back into an enum constant by the enum's value lookup, as in the
        // standard read.
        struct.facebookAdBidFormat = FacebookAdBidFormat.findByValue(iprot.readI32());
      }
      if (incoming.get(4)) {
        struct.appLovinAdBidFormat = AppLovinAdFormat.findByValue(iprot.readI32());
      }
      if (incoming.get(5)) {
        struct.impressionId = iprot.readString();
      }
      // For example a mask with bits 0 and 6 set reads appId then timeoutMS, and sets presence bit
      // 0 so the timeout counts as present afterwards.
      if (incoming.get(6)) {
        struct.timeoutMS = iprot.readI32();
        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 0, true);
      }
      if (incoming.get(7)) {
        struct.dnt = iprot.readI32();
        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 1, true);
      }
      if (incoming.get(8)) {
        struct.testMode = iprot.readI32();
        struct.setTestModeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.auctionType = FBAdBidAuctionType.findByValue(iprot.readI32());
      }
      if (incoming.get(10)) {
        struct.coppa = iprot.readI32();
        // Bit 3 marks coppa present; tuple bit 10 and presence bit 3 refer to the same field.
        struct.__isset_bitfield = EncodingUtils.setBit(struct.__isset_bitfield, 3, true);
      }
      if (incoming.get(11)) {
        struct.platformId = iprot.readString();
      }
    }
  }

}
