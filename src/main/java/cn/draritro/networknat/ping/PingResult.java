/*
 * Mutable holder for one ping outcome. Every setter returns this so that Ping and PingTask can
 * chain calls. The defaults describe a host that was never measured: empty addresses, zero delays,
 * 100 percent loss, IPv4 and resolved DNS.
 */
package cn.draritro.networknat.ping;

/**
 * @Description PING 结果
 */

public class PingResult {

    private String domain = "";
    private String ipv4 = "";
    private String ipv6 = "";
    private double maxDelay = 0f;
    private double minDelay = 0f;
    private double avgDelay = 0f;
    /**
     * Starts at 100, so a result that was never filled in reports total loss.
     */
    private int lossPercent = 100;
    private boolean isIpv4 = true;
    /**
     * Stays true unless Ping catches an UnknownHostException for the domain.
     */
    private boolean dnsResolved = true;

    public String getDomain() {
        return domain;
    }

    public PingResult setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getIpv4() {
        return ipv4;
    }

    public PingResult setIpv4(String ipv4) {
        this.ipv4 = ipv4;
        return this;
    }

    public String getIpv6() {
        return ipv6;
    }

    public PingResult setIpv6(String ipv6) {
        this.ipv6 = ipv6;
        return this;
    }

    public double getMaxDelay() {
        return maxDelay;
    }

    public PingResult setMaxDelay(double maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }

    public double getMinDelay() {
        return minDelay;
    }

    public PingResult setMinDelay(double minDelay) {
        this.minDelay = minDelay;
        return this;
    }

    public double getAvgDelay() {
        return avgDelay;
    }

    public PingResult setAvgDelay(double avgDelay) {
        this.avgDelay = avgDelay;
        return this;
    }

    public int getLossPercent() {
        return lossPercent;
    }

    public PingResult setLossPercent(int lossPercent) {
        this.lossPercent = lossPercent;
        return this;
    }

    public boolean isIpv4() {
        return isIpv4;
    }

    /**
     * The setter name differs from the isIpv4 getter.
     */
    public PingResult setIsIpv4(boolean ipv4) {
        isIpv4 = ipv4;
        return this;
    }

    public boolean isDnsResolved() {
        return dnsResolved;
    }

    public PingResult setDnsResolved(boolean dnsResolved) {
        this.dnsResolved = dnsResolved;
        return this;
    }

    /**
     * Delay values are printed in quotes, while the other numbers are not.
     */
    @Override
    public String toString() {
        return "PingResult{" +
                "domain='" + domain + '\'' +
                ", ipv4='" + ipv4 + '\'' +
                ", ipv6='" + ipv6 + '\'' +
                ", maxDelay='" + maxDelay + '\'' +
                ", minDelay='" + minDelay + '\'' +
                ", avgDelay='" + avgDelay + '\'' +
                ", lossPercent=" + lossPercent +
                ", isIpv4=" + isIpv4 +
                ", dnsResolved=" + dnsResolved +
                '}';
    }
}
