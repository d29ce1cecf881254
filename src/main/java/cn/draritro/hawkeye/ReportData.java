/*
 * Accumulates request statistics for reporting: record counts, byte totals, success and failure
 * tallies, and summed and peak request time. Each increment method updates its field under the
 * object's lock. Each obtain method returns the current value and resets it to zero, so a
 * reporting cycle should read each figure once. obtainAvgReqTime divides the summed time by
 * request_success, so it must be called before obtainRequestSuccess resets that count.
 */
package cn.draritro.hawkeye;

/**
 * Description:数据上报数据结构
 */

public class ReportData implements IData{

    /**条数*/
    public int records = 0;

    /**总的数据流量，单位字节*/
    public long totalbytes = 0;

    /**URL请求成功数*/
    public int request_success = 0;

    /**URL请求失败数*/
    public int request_fail = 0;

    /**URL请求耗时累计，用于计算平均耗时*/
    public long avg_req_time = 0;

    /**URL最大一次请求延时耗时*/
    public long max_req_time = 0;

    /**上报的IP*/
    public String report_ip;


    public void incrementRecords(int value) {
        synchronized (this) {
            records += value;
        }
    }

    public void incrementTotalbytes(long value) {
        synchronized (this) {
            totalbytes += value;
        }
    }

    public void incrementRequestSuccess() {
        synchronized (this) {
            ++request_success;
        }
    }

    public void incrementRequestFail(){
        synchronized (this){
            ++request_fail;
        }
    }

    public void incrementReqTime(long value){
        synchronized (this){
            avg_req_time += value;
        }
    }

    /**
     * Keeps the running maximum; calls with 120, 80 and 300 leave 300.
     */
    public void incrementMaxDelay(long value){
        synchronized (this){
            if(max_req_time < value){
                max_req_time = value;
            }
        }
    }

    public long obtainMaxDelay(){
        long maxTime = max_req_time;
        synchronized (this){
            max_req_time = 0;
        }
        return maxTime;
    }

    public long obtainAvgReqTime(){
        // A sum of 900 over 3 successes gives 300; zero successes gives 0 instead of dividing by
        // zero.
        long avgReqTime = request_success == 0 ? 0 : avg_req_time / request_success;
        synchronized (this){
            avg_req_time = 0;
        }
        return avgReqTime;
    }

    public int obtainRecords(){
        int rd = records;
        synchronized (this){
            records = 0;
        }
        return rd;
    }

    public long obtainTotalbytes(){
        long tb = totalbytes;
        synchronized (this){
            totalbytes = 0;
        }
        return tb;
    }

    public int obtainRequestSuccess(){
        int rs = request_success;
        synchronized (this){
            request_success = 0;
        }
        return rs;
    }

    public int obtainRequestFail(){
        int rf = request_fail;
        synchronized (this){
            request_fail = 0;
        }
        return rf;
    }

    public String obtainIPV4(){
        return report_ip;
    }

    @Override
    public void onDestory() {

    }
}
