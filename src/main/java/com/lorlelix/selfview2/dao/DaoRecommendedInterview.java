/*
 * Declares no fields or methods, so an instance holds no state of its own.
 */
package com.lorlelix.selfview2.dao;

public class DaoRecommendedInterview {

}
