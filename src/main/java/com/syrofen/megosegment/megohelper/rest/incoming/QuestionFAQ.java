package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * A question of the FAQ with its answer (HTML).
 */
public class QuestionFAQ {
	public String question;
	public String answer;
}
