/*
 * Shares one Gson instance, implicitly static and final, with every implementing DAO.
 */
package so.fast.ss.reference.dao;

import com.google.gson.Gson;

public interface BaseDao {
    Gson gson = new Gson();
}
