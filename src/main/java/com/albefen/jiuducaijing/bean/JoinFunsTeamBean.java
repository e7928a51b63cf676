/*
 * Wraps one Result holding four Strings: a task message, a task status, welfare content and
 * strategy content. Each is only stored and returned unchanged, and the result itself is null
 * until setResult runs.
 */
package com.albefen.jiuducaijing.bean;

public class JoinFunsTeamBean extends BaseInfo {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Named Result rather than ResultBean as in the other beans here. Nothing checks taskStatus,
     * so any text is accepted as the status.
     */
    public static class Result {

        private String taskMessage;
        private String welfareContent;
        private String taskStatus;
        private String strategyContent;

        public String getTaskMessage() {
            return taskMessage;
        }

        public void setTaskMessage(String taskMessage) {
            this.taskMessage = taskMessage;
        }

        public String getWelfareContent() {
            return welfareContent;
        }

        public void setWelfareContent(String welfareContent) {
            this.welfareContent = welfareContent;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getStrategyContent() {
            return strategyContent;
        }

        public void setStrategyContent(String strategyContent) {
            this.strategyContent = strategyContent;
        }
    }
}
