package com.midezo.deviceinfo.activity.moc_pacerborad;

/** The step board's query, which screens showing step data implement. */
public interface MocBoradContract {
    interface IPrestener {
        void queryMocBoradData(String selectIndex, String startTime, String endTime, String dateFirst, String dateLast, int pageIndex, int pageSize);
    }
}
