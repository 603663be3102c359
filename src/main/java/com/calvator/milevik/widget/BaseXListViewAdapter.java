/*
 * Keeps a paged list of items for a list view and fetches each page on an AsyncTask through
 * abstract execute methods given the application's Client. The constructor that takes a context
 * posts the first-page load to the main looper; later, tryLoadNextPage appends and
 * tryLoadPreviousPage prepends. Each callback runs on the main thread, adds the result, updates
 * the counted length, asks isOldestAll whether loading is complete, notifies the view and asks the
 * subclass to scroll. getView inflates the layout from getLayoutId and caches a holder map in the
 * view tag, storing the layout id under "layoutId" to decide reuse.
 */
package com.calvator.milevik.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvator.milevik.Client;
import com.calvator.milevik.activity.BaseActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
 * [抽象列表加载类，不刷新已加载的数据 因此不要直接手动修改Model]
 * @param <T> 数据项类型
 */
public abstract class BaseXListViewAdapter<T> extends BaseAdapter {
	
	/**
	 * Items in display order: previous pages are inserted at the head and next pages are appended
	 * at the tail.
	 */
	private LinkedList<T> mlinkedList;
	protected BaseActivity mContext;
	/**
	 * Set once isOldestAll accepts currentMaxLength, and from then on it blocks loads in the
	 * counted direction only.
	 */
	private boolean mIsOldestAll; // 实体是否已经在服务端 一次刷到了底 true 一次刷到底
	/**
	 * Holds the last started load; tryLoadNextPage starts a new one only when this is null or
	 * FINISHED.
	 */
	private AsyncTask<?, ?, ?> mLoadTask;
	/**
	 * When true, previous-page loads are the counted and gated direction; when false, next-page
	 * loads are.
	 */
	private boolean mTopLoadForCount;// 以总计数据长度为准升序加载(true) 还是 以加载次数作为增序依据加载(false) 的标志 如果是以总计数据(!!!数据项总数不是含有数据项的分页项总数)顺序加载 则设置为true
	/**
	 * Sum of the first page and of pages loaded in the counted direction. Example: a first page of
	 * 20 and a next page of 20, with mTopLoadForCount false, gives 40.
	 */
	private int currentMaxLength;
	
	public BaseXListViewAdapter(){
		this.mlinkedList = new LinkedList<T>();
	}
	
	/**
	 * 
	 * @param context
	 * @param topLoadForCount 是否以总计数据(!!!数据项总数不是含有数据项的分页项总数)顺序加载 若是第一次进入的时候就已拿到所有数据 则设置为true
	 */
	public BaseXListViewAdapter(BaseActivity context,boolean topLoadForCount){
		//初始化数据
		this.mTopLoadForCount=topLoadForCount;
		this.mContext=context;
		this.mlinkedList = new LinkedList<T>();
		this.currentMaxLength = 0;
		//加载数据
		// Posted, so that it starts once the subclass's constructor has set its own fields.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loadFirst();
			}
		});
	}
	
	/**
	 * 加载第一页
	 */
	private void loadFirst() {
		// mIsOldestAll is still false here, so the first page always loads from the constructor's post.
		if(!mIsOldestAll){
			// Failures are passed through publishProgress so onError runs on the main thread;
			// onPostExecute then receives null.
			mLoadTask = new AsyncTask<Object, Exception, List<T>>() {
				@Override
				protected List<T> doInBackground(Object... arg0) {
					// 加载第一页数据
					List<T> list = null;
					try {
						list = executeFirst(mContext.mApplication.client);
					} catch (Exception e) {
						e.printStackTrace();
						publishProgress(e);
					}
					return list;
				}
				
				@Override
				protected void onProgressUpdate(Exception... values) {
					super.onProgressUpdate(values);
					onError(values[0]);
				}
				
				@Override
				protected void onPostExecute(List<T> o) {
					loadFirstCallBack(o);
				}
			}.execute();
		}
	}
	
	/**
	 * The first page is counted in either mode; afterwards the list scrolls to the bottom when
	 * prepended pages are counted, otherwise to the top.
	 */
	private void loadFirstCallBack(List<T> result){
		//回调
		if (result != null) {
			//处理
			this.mlinkedList.addAll(result);
			this.currentMaxLength+=result.size();
		}
		// Notifies even when the result is null.
		notifyDataSetChanged();
		if(this.mTopLoadForCount){
			ScrollBottom();
		}else{
			ScrollTop();
		}
	}
	
	/**
	 * 加载下一页
	 */
	public void tryLoadNextPage() {
		// mIsOldestAll stops next-page loads only when mTopLoadForCount is false, and no new load
		// starts while the last task is pending or running.
		if((mTopLoadForCount||!mIsOldestAll)&&(mLoadTask==null||mLoadTask.getStatus()==AsyncTask.Status.FINISHED)){
			mLoadTask = new AsyncTask<Object, Exception, List<T>>() {
				@Override
				protected List<T> doInBackground(Object... arg0) {
					// 加载下一页数据
					List<T> list = null;
					try {
						list = executeNext(mContext.mApplication.client);
					} catch (Exception e) {
						publishProgress(e);
					}
					return list;
				}

				@Override
				protected void onProgressUpdate(Exception... values) {
					super.onProgressUpdate(values);
					onError(values[0]);
				}

				@Override
				protected void onPostExecute(List<T> o) {
					loadNextCallBack(o);
				}
			}.execute();
		}
	}
	
	private void loadNextCallBack(List<T> result){
		if (result != null) {
			//处理
			this.mlinkedList.addAll(result);
			// Appended items add to the count only when next-page loading is the counted
			// direction.
			if(!this.mTopLoadForCount){
				this.currentMaxLength+=result.size();
			}
		}
		// Checked after the count update, and also when the result was null.
		if(isOldestAll(this.currentMaxLength)){
			this.mIsOldestAll = true;
		}
		notifyDataSetChanged();
		ScrollBottom();
	}
	
	/**
	 * 加载上一页 新数据插入到列表头部
	 */
	public void tryLoadPreviousPage() {
		if(!mTopLoadForCount||!mIsOldestAll){
			mLoadTask = new AsyncTask<Object, Exception, List<T>>() {
				@Override
				protected List<T> doInBackground(Object... arg0) {
					// 加载上一页数据
					List<T> list = null;
					try {
						list = executePrevious(mContext.mApplication.client);
					} catch (Exception e) {
						publishProgress(e);
					}
					return list;
				}

				@Override
				protected void onProgressUpdate(Exception... values) {
					super.onProgressUpdate(values);
					onError(values[0]);
				}

				@Override
				protected void onPostExecute(List<T> o) {
					loadPreviousCallBack(o);
				}
			}.execute();
		}
	}
	
	private void loadPreviousCallBack(List<T> result){
		if (result != null) {
			//处理
			this.mlinkedList.addAll(0,result);
			if(this.mTopLoadForCount){
				this.currentMaxLength+=result.size();
			}
		}
		if(isOldestAll(this.currentMaxLength)){
			this.mIsOldestAll = true;
		}
		notifyDataSetChanged();
		ScrollTop();
	}
	
	/**
	 * Runs on the main thread with the first exception published; subclasses may override it.
	 */
	public void onError(Exception e){
		e.printStackTrace();
	}
	
	public abstract List<T> executeFirst(Client client) throws Exception;
	public abstract List<T> executeNext(Client client) throws Exception;
	public abstract List<T> executePrevious(Client client) throws Exception;
	
    /**
     * Receives currentMaxLength; returning true stops further loads in the counted direction.
     */
    public abstract boolean isOldestAll(Integer length);
    
    public abstract void ScrollTop();
    public abstract void ScrollBottom();
    
    /**
     * The returned map must accept put, since getView stores "layoutId" in it.
     */
    public abstract Map<String,Object> getHolder(View convertView,int position);
	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		//为了更方便写view 这里采用策略方式 将写model交给其他类
		Map<String,Object>holder=null;
		if (convertView==null) {
			 holder=null;
		}else {
			holder=(HashMap<String, Object>)convertView.getTag();
		}
		int mlayoutId=this.getLayoutId(position);
		int vT=this.getItemViewType(position);
		// Layout id saved in the holder when the view was inflated; 0 when there is no holder.
		int hlayoutId=holder==null?0:(Integer)holder.get("layoutId");
		// Reinflates when there is no recycled view or holder, the view type is -1, or the
		// recycled view used another layout. Example: a view inflated for layout A, now needed for
		// a row with layout B, is inflated again.
		if (convertView==null||vT==-1||holder==null||hlayoutId!=mlayoutId){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView=inflater.inflate(mlayoutId, parent,false);
			holder=this.getHolder(convertView, position);
			holder.put("layoutId",mlayoutId);
			convertView.setTag(holder);
		}
		this.initItem(this.getItem(position), holder, position);
		return convertView;
	}
	
	public abstract int getLayoutId(int position);
	public abstract void initItem(T model,Map<String,Object>holder,int position);

	@Override
	public int getCount() {
		return mlinkedList.size();
	}

	@Override
	public T getItem(int arg0) {
		return mlinkedList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position itself serves as the id.
		return arg0;
	}

}
