package consent.flag;

public class ConsentFlag {
	
	public static boolean initialized;
	
	private ConsentFlag() {
		initialized = false;
	}

	/**
	 * Loading this holder runs the constructor, which resets initialized to false.
	 */
	public static class SingletonHolder {
		public final static ConsentFlag INSTANCE = new ConsentFlag(); 
	}
}
