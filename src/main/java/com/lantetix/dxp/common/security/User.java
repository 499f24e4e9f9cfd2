/*
 * Profile contract for a user: names, parent id, user name and permission list. Only the id has no
 * setter, and it is a primitive long, while parentId is a nullable Long.
 */
package com.lantetix.dxp.common.security;

import java.util.List;

public interface User {

       String getFirstName();

       void setFirstName(String firstName);

       String getLastName();

       void setLastName(String lastName);

       Long getParentId();

       void setParentId(Long parentId);

       long getId();

       String getUserName();

       void setUserName(String userName);

       List<String> getAllowedPermssions();

       void setAllowedPermssions(List<String> allowedPermssions);

}
