/*
 * Holds compile-time settings shared by both players: a 960×640 screen space in which every X/Y
 * below is a pixel position, scene layer indices, cat placements on the left and dog placements on
 * the right. It also holds power ranges, throw time and the status codes passed to setStatus.
 * Cat.java reads the CAT_*, ANIMAL_*, layer, power, time and status values.
 */
package sunny_day.CatvsDogLite;

public class ConstValuesFile {
	public static final int CAMERA_WIDTH = 960;
	public static final int CAMERA_HEIGHT = 640;
	static final String CATVSDOG = "Cat_Vs_Dog";
	
	// bone type
	public static final int NORMAL_BONE = 0;
	public static final int BIG_BONE = 1;
	
	public static final int GROUND_Y = 600;
	
	// layer indices of the scene
	public static final int LAYER_Level0 = 0;
	public static final int LAYER_Level1 = 1;
	public static final int LAYER_Level2 = 2;
	/**
	 * Must equal the number of layer indices above (0 to 2). Cat attaches all of its objects to
	 * LAYER_Level1.
	 */
	public static final int LAYER_COUNT = 3;
	
	/**
	 * 6 sits apart from the dog levels 0–2 and the cat levels 3–5 defined below, so none of these
	 * seven values collide.
	 */
	public static final int TWO_PLAYER = 6;
	// three level human type
	public static final int EASY = 0;
	public static final int MIDDLE = 1;
	public static final int HARD = 2;
	
//**********************************************************************
// define cat value (position, count, range of power)
//**********************************************************************
		// cat position value
		public static final int CAT_STANDBY_X = 60;
		public static final int CAT_STANDBY_Y = 432;
		
		public static final int CAT_THROWING_X = 32;
		public static final int CAT_THROWING_Y = 431;
		
		/**
		 * Top-left of both bone sprites when they are created, and the point each throw restarts
		 * from; throwedBone adds half the sprite size to get the body centre.
		 */
		public static final int CAT_BONE_START_X = 84;
		public static final int CAT_BONE_START_Y = 365;
		
		public static final int CAT_FINDING_BONE_X = 38;
		public static final int CAT_FINDING_BONE_Y = 434;
		
		public static final int CAT_HEAVY_HITTED_X = 46;
		public static final int CAT_HEAVY_HITTED_Y = 414;	
		
		public static final int CAT_MISSING_HITTED_X = 53;	
		public static final int CAT_MISSING_HITTED_Y = 426;	
		
		public static final int CAT_SLIGHTED_HITTED_X = 63;
		public static final int CAT_SLIGHTED_HITTED_Y = 457;
		
		public static final int CAT_CLOCK_X = 41;
		public static final int CAT_CLOCK_Y  = 371;
		
		public static final int CAT_LOSE_X = 60;
		public static final int CAT_LOSE_Y = 432;
		
		public static final int CAT_WIN_X = 36;
		public static final int CAT_WIN_Y = 377;
		
		/**
		 * Full size of the cat's time bar. updateTimeBar scales the 120 px width by time left over
		 * MAX_TIME_TO_THROW, so 15000 left gives 30 px.
		 */
		public static final int CAT_CLOCK_LEFT_X = 76;
		public static final int CAT_CLOCK_LEFT_Y = 386;
		public static final int CAT_CLOCK_LEFT_WIDTH = 120;
		public static final int CAT_CLOCK_LEFT_HEIGHT = 13;
		
		/**
		 * Life bar spanning x 66 to 403 at full life. updateLifeBar keeps the right end at 403 and
		 * moves the left end rightward as life drops.
		 */
		public static final int CAT_BLOOD_START_X = 66;
		public static final int CAT_BLOOD_START_Y = 47;
		public static final int CAT_BLOOD_WIDTH = 337;
		public static final int CAT_BLOOD_HEIGHT = 13;
		
		// wind of both animals
		public static final int ANIMAL_WIND_START_X = 436;
		public static final int ANIMAL_WIND_START_Y = 162;
		
		public static final int ANIMAL_WIND_SHUNFENG = 1;
		public static final int ANIMAL_WIND_NIFENG = -1;
		
		public static final int ANIMAL_WIND_MAX = 4;
		
		// windRectangle of both animals
		public static final int ANIMAL_WINDRECTANGLE_X = 429;
		public static final int ANIMAL_WINDRECTANGLE_Y = 123;
		public static final int ANIMAL_WINDRECTANGLE_WIDTH = 104;
		public static final int ANIMAL_WINDRECTANGLE_HEIGHT = 11;
		
		// cat power constant
		public static final int CAT_POWER_X = 87;
		public static final int CAT_POWER_Y = 394;
		/**
		 * Power gained per unit of len in getPower. 1f / 15 is float division, about 0.0667,
		 * whereas 1 / 15 would be integer 0.
		 */
		public static final float CAT_POWER_STEP = 1f / 15;
		
		// cat sprite animate sequence value
		public static final int CAT_PREPARE_THROW_BONE_INDEX = 0;
		public static final int CAT_THROWING_BONE_INDEX = 1;
		public static final int CAT_THROWED_BONE_INDEX = 2;
		
		// cat difficulty levels
		public static final int CAT_EASY = 3;
		public static final int CAT_MIDDLE = 4;
		public static final int CAT_HARD = 5;
		
//*****************************************************************
// define dog value (position, count, range of power)
//*****************************************************************
	// dog's position value
	public static final int DOG_STANDBY_X = 799;
	public static final int DOG_STANDBY_Y = 491;
	
	public static final int DOG_THROWING_X = 814;
	public static final int DOG_THROWING_Y = 465;
	
	public static final int DOG_BONE_START_X = 823;
	public static final int DOG_BONE_START_Y = 397;
	
	public static final int DOG_FINDING_BONE_X = 787;
	public static final int DOG_FINDING_BONE_Y = 498;
	
	public static final int DOG_HEAVY_HITTED_X = 809;
	public static final int DOG_HEAVY_HITTED_Y = 480;
	
	public static final int DOG_MISSING_HITTED_X = 785;	
	public static final int DOG_MISSING_HITTED_Y = 482;	
	
	public static final int DOG_SLIGHTED_HITTED_X = 775;
	public static final int DOG_SLIGHTED_HITTED_Y = 491;
	
	public static final int DOG_CLOCK_X = 790;
	public static final int DOG_CLOCK_Y  = 401;
	
	public static final int DOG_LOSE_X = 786;
	public static final int DOG_LOSE_Y = 543;
	
	public static final int DOG_WIN_X = 797;
	public static final int DOG_WIN_Y = 470;
	
	// time to be over dog's chance for throwing the bone.
	public static final int DOG_CLOCK_LEFT_X = 825;
	public static final int DOG_CLOCK_LEFT_Y = 416;
	public static final int DOG_CLOCK_LEFT_WIDTH = 120;
	public static final int DOG_CLOCK_LEFT_HEIGHT = 13;
	
	// blood bar of dog
	public static final int DOG_BLOOD_START_X = 558;
	public static final int DOG_BLOOD_START_Y = 47;
	public static final int DOG_BLOOD_WIDTH = 337;
	public static final int DOG_BLOOD_HEIGHT = 13;
	
	// dog power constant
	public static final int DOG_POWER_X = 878;
	public static final int DOG_POWER_Y = 416;
	public static final float DOG_POWER_STEP = 1f/15; 
	
	// dog sprite animate sequence value
	public static final int DOG_PREPARE_THROW_BONE_INDEX = 0;
	public static final int DOG_THROWING_BONE_INDEX = 1;
	public static final int DOG_THROWED_BONE_INDEX = 2;
	
	// dog difficulty levels
	public static final int DOG_EASY = 0;
	public static final int DOG_MIDDLE = 1;
	public static final int DOG_HARD = 2;
	
	/**
	 * Both animals share the range 1 to 13, and Cat's getPower starts at MIN_CAT_POWER.
	 */
	public static final int MIN_CAT_POWER = 1;
	public static final int MAX_CAT_POWER = 13;
	
	public static final int MIN_DOG_POWER = 1;
	public static final int MAX_DOG_POWER = 13;
	
	/**
	 * On the 0–100 life scale that updateLifeBar draws, a loss of 20 takes 67.4 px of the 337 px
	 * bar and a loss of 10 takes 33.7 px.
	 */
	public static final int SERIOUSLYWOUNDED = 20;
	public static final int SLIGHTWOUNDED = 10;
	
	/**
	 * Divisor in updateTimeBar, so it is in the same unit as timeLeft() and must stay non-zero.
	 */
	public static final int MAX_TIME_TO_THROW = 60000;
	
	// sprite status
	public static final int STATUS_INVALID = -1;
	
	/**
	 * Status codes 0 to 9 are distinct, and the invalid marker -1 lies outside them.
	 */
	public static final int STATUS_FINDING_BONE = 0;
	public static final int STATUS_THROWING_BONE = 1;
	public static final int STATUS_STAND_BY = 2;
	public static final int STATUS_HEAVY_HITTED = 3;
	public static final int STATUS_THROWED_BONE = 4;
	public static final int STATUS_SLIGHTED_HITTED = 5;
	public static final int STATUS_PREPARE_BONE = 6;
	public static final int STATUS_MISSING_HITTED = 7;
	public static final int STATUS_WIN = 8;
	public static final int STATUS_LOSE = 9;

}
