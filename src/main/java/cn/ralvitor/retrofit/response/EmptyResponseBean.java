package cn.ralvitor.retrofit.response;

/** Data of an answer that carries none (e.g. feedback sent). */
public class EmptyResponseBean {
}
