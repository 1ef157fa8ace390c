package bidding.switchmap;

// Left empty: javac builds its own lookup tables for switches over the BiddingApi field enums.
public class BiddingApiSwitchMap {

}
