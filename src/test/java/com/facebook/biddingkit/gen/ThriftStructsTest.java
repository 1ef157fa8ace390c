/*
 * Checks the generated Thrift structs against Apache Thrift's serializers. Each struct is written
 * and read back through the binary, compact and tuple protocols and compared with the original.
 * Fields that were never set are checked to stay unset and defaults to hold, and Java
 * serialization of a struct is checked to round-trip. The shared helpers build a small waterfall
 * with one bid and perform the serialize-then-deserialize trip.
 */
package com.facebook.biddingkit.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

public class ThriftStructsTest {

    private static final TProtocolFactory[] PROTOCOLS = {
            new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory()};

    /**
     * Serializes struct with protocol, reads the bytes into empty and returns it filled; the
     * caller passes a fresh instance because Thrift reads into an existing object.
     */
    private static <T extends TBase> T roundTrip(TProtocolFactory protocol, TBase struct, T empty) throws Exception {
        new TDeserializer(protocol).deserialize(empty, new TSerializer(protocol).serialize(struct));
        return empty;
    }

    private static WaterfallData waterfall() {
        Bid bid = new Bid();
        bid.placementId = "placement-1";
        bid.payload = "payload-1";
        bid.bidderName = "FACEBOOK_BIDDER";
        bid.price = 250.0;
        // Thrift tracks which primitive fields are set in this bitfield; this turns on bit 0
        // directly rather than through a setter.
        bid.__isset_bitfield = 1;
        WaterfallEntryData entry = new WaterfallEntryData();
        entry.bid = bid;
        entry.entryName = "FACEBOOK_BIDDER";
        entry.price = 250.0;
        // Marks the primitive price as set alongside assigning it.
        entry.setPriceIsSet(true);
        WaterfallData waterfall = new WaterfallData();
        waterfall.waterfallEntries = Collections.singletonList(entry);
        return waterfall;
    }

    /** Nested structs, lists, maps and enums come back equal in the binary, compact and tuple protocols. */
    @Test
    public void structsWriteAndReadThemselves() throws Exception {
        BiddingApi$startAuction_args args = new BiddingApi$startAuction_args();
        args.auctionId = 7;
        args.setAuctionIdIsSet(true);
        args.waterfall = waterfall();
        args.context = new Context();
        args.context.bundle = "com.brilano.storymaker";
        args.context.deviceOrientation = DeviceOrientation.LANDSCAPE;
        HttpResponseData response = new HttpResponseData();
        response.status = 200;
        response.setStatusIsSet(true);
        response.body = "{}";
        response.headers = Collections.singletonMap("Content-Type", "application/json");
        AuctionData auction = new AuctionData();
        auction.biddersId = Arrays.asList(3, 4);
        // Every protocol gets the same objects and a fresh empty instance to read into, so no read
        // depends on a prior protocol's result.
        for (TProtocolFactory protocol : PROTOCOLS) {
            BiddingApi$startAuction_args read = roundTrip(protocol, args, new BiddingApi$startAuction_args());
            // Whole-struct equality covers the nested waterfall and context; the next two lines
            // spot-check a string deep in the nesting and an enum.
            assertEquals(args, read);
            assertEquals("payload-1", read.waterfall.waterfallEntries.get(0).bid.payload);
            assertEquals(DeviceOrientation.LANDSCAPE, read.context.deviceOrientation);
            // Checks a string-to-string map on its own struct, then a list of ints through
            // AuctionData.
            assertEquals(response, roundTrip(protocol, response, new HttpResponseData()));
            assertEquals(Arrays.asList(3, 4), roundTrip(protocol, auction, new AuctionData()).biddersId);
        }
    }

    /** What was never set stays unset after a trip, and defaults hold. */
    @Test
    public void unsetFieldsStayUnset() throws Exception {
        BidderData bidder = new BidderData();
        bidder.bidToken = "token-1";
        bidder.facebookAdBidFormat = FacebookAdBidFormat.REWARDED_VIDEO;
        for (TProtocolFactory protocol : PROTOCOLS) {
            BidderData read = roundTrip(protocol, bidder, new BidderData());
            assertEquals("token-1", read.bidToken);
            assertEquals(FacebookAdBidFormat.REWARDED_VIDEO, read.facebookAdBidFormat);
            // placementId was never assigned, so it reads back null; testMode stays unset, while
            // impressionId and auctionType read back the values a new BidderData already holds.
            assertNull(read.placementId);
            assertFalse(read.isSetTestMode());
            assertEquals("FB Ad Impression", read.impressionId);
            assertEquals(FBAdBidAuctionType.kFirstPrice, read.auctionType);
        }
        // A Bid with nothing set, sent through the compact protocol only, reads back with payload
        // null and price 0.0.
        Bid bid = roundTrip(new TCompactProtocol.Factory(), new Bid(), new Bid());
        assertNull(bid.payload);
        assertEquals(0.0, bid.price, 0);
    }

    /** Java serialization goes through the structs' compact encoding. */
    @Test
    public void javaSerializationCarriesTheStruct() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(waterfall());
        }
        // The stream yields a new object, so comparing with a newly built waterfall checks content
        // rather than identity.
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(read instanceof WaterfallData);
        assertEquals(waterfall(), read);
    }
}
