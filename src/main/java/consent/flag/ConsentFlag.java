package consent.flag;

public class ConsentFlag {
	
	public static boolean accepted;
	
	private ConsentFlag() {
		accepted = false;
	}

	/**
	 * Loading this holder runs the constructor, which resets accepted to false.
	 */
	public static class SingletonHolder {
		public final static ConsentFlag INSTANCE = new ConsentFlag(); 
	}
}
