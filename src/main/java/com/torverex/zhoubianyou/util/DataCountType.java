package com.torverex.zhoubianyou.util;

/**
 * These are the counttype codes that become the first field of each record. Values must stay
 * unique across all nested classes, because they share that one field.
 */
public class DataCountType {
	public final static int START = 0;    //开机启动 
	public final static int PARY = 1;   // 组局
	public final static int AROUND = 3;  //周边
	public final static int SEARCH = 4;  //搜索
	public final static int NEWS = 5;  //推送
	public final static int DISCOVER = 6;  //发现
	/**
	 * 组局
	 *
	 */
	public class RecommendPaty{
		public final static int RECOMMEND_PART_JOIN=10;//进入局推荐
		public final static int RECOMMEND_PART_COLLECT=11;//收藏列表
		public final static int RECOMMEND_PART_MAP=12;//局推荐地图
		public final static int RECOMMEND_PART_CATEGORY=13;//局分类
		/**
		 * Code 14 is skipped.
		 */
		public final static int RECOMMEND_PART_ADVANCE=15;//提前预定
		public final static int RECOMMEND_PART_PRICE=16;//参考价
		public final static int RECOMMEND_PART_EXIT=17;//局退出
		public final static int RECOMMEND_PART_SEASON=18;//进入当季热卖
		public final static int RECOMMEND_PART_NEAR=19;//进入附近热卖
	}
	
	/**
	 * 专题搜
	 */
	public class SubjectPaty{
		public final static int SUBJECT_PART_JOIN=20;//进入组单
		public final static int SUBJECT_DETAIL=21;//专题详情
		public final static int SUBJECT_EXIT=22;//专题退出
	}
	
	
	/**
	 * 周边
	 */
	public class Around{
		/**
		 * A two-digit list code NN has three-digit children NN0, NN1 and so on, for example 31,
		 * 310 and 311, or 36 and 361 to 364.
		 */
		public final static int AROUND_SPOT=31;//进入景观列表
		public final static int AROUND_SPOT_JOIN=310;//进入景点产品列表
		public final static int AROUND_SPOT_EXIT=311;//景点列表退出
		
		public final static int AROUND_HOTEL=32;//进入周边酒店
		public final static int AROUND_HOTEL_JOIN=320;//进入酒店产品列表
		public final static int AROUND_HOTEL_EXIT=321;//酒店列表退出
		
		public final static int AROUND_BASEINFO=33;//周边基本信息
		public final static int AROUND_BASEINFO_EXIT=330;//周边基本信息退出
	
		public final static int AROUND_NOMISS=34;//周边必逛
		public final static int AROUND_NOMISS_JOIN=340;//周边必逛列表
		public final static int AROUND_NOMISS_EXIT=341;//周边必逛列表退出
		
		public final static int AROUND_RECOMMEND=35;//推荐项目
		public final static int AROUND_RECOMMEND_DETAIL=350;//推荐项目列表
		public final static int AROUND_RECOMMEND_EXIT=351;//推荐项目列表退出
		
		public final static int AROUND_SPECIAL=36;//进入特色产品
		public final static int AROUND_SPECIAL_TYPE=361;//山野田园 ，古建文化
		public final static int AROUND_SPECIAL_DETAIL=362;//进入商品详情
		public final static int AROUND_SPECIAL_DETAIL_EXIT=363;//商品详情退出
		public final static int AROUND_SPECIAL_TYPE_EXIT=364;//商品列表退出		
	}
	
	/**
	 * 城市
	 */
	public class CITY{
		public final static int CITY_JOIN=50;//进入城市
		public final static int CITY_EXIT=51;//进城城市退出
	}
	
	/**
	 * 搜索
	 */
	public class Search{
		public final static int SEARCH_DETAIL=41;//进入搜索项目详情
		/**
		 * These are declared out of numeric order, so 43 means party and 42 means hotel. Only the
		 * values matter.
		 */
		public final static int SEARCH_RESULT_PARTY=43;//进入搜索组局结果
		public final static int SEARCH_RESULT_HOTEL=42;//进入搜索酒店结果
		public final static int SEARCH_RESULT_SPOT=44;//进入搜索景点结果
	}
}
