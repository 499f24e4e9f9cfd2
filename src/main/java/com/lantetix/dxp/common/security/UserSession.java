/*
 * Plain holder for the signed-in user of the current request: each field is set only through its
 * setter and read back as stored, with no checks or copying. JwtServiceImplTest shows parseToken
 * filling this bean from token claims and returning it. AuditEventHandlerTest shows audit records
 * taking the user name, id, parent id and identity type from it.
 */
package com.lantetix.dxp.common.security;

import java.util.List;

/**
 * The current request's user, filled by JwtService from the token's claims. Kept non-final with a
 * no-arg constructor so that BeansConfiguration can proxy it per request.
 */
public class UserSession implements User {

       /**
        * Primitive, so it reads 0 until setId runs; JwtServiceImplTest shows it filled from the
        * userId claim.
        */
       private long id;
       private String firstName;
       private String lastName;
       private String phoneNumber;
       private String userName;
       private IdentityType identityType;
       /**
        * Boxed, so it can stay null; JwtServiceImplTest shows it filled from the committeeId
        * claim, so 3 becomes 3L.
        */
       private Long parentId;
       /**
        * The setter stores the given list and the getter hands back that same reference;
        * JwtServiceImplTest shows it filled from the permList claim.
        */
       private List<String> allowedPermssions;

       @Override
       public long getId() {
              return id;
       }

       public void setId(long id) {
              this.id = id;
       }

       @Override
       public String getFirstName() {
              return firstName;
       }

       @Override
       public void setFirstName(String firstName) {
              this.firstName = firstName;
       }

       @Override
       public String getLastName() {
              return lastName;
       }

       @Override
       public void setLastName(String lastName) {
              this.lastName = lastName;
       }

       public String getPhoneNumber() {
              return phoneNumber;
       }

       public void setPhoneNumber(String phoneNumber) {
              this.phoneNumber = phoneNumber;
       }

       @Override
       public String getUserName() {
              return userName;
       }

       @Override
       public void setUserName(String userName) {
              this.userName = userName;
       }

       public IdentityType getIdentityType() {
              return identityType;
       }

       public void setIdentityType(IdentityType identityType) {
              this.identityType = identityType;
       }

       @Override
       public Long getParentId() {
              return parentId;
       }

       @Override
       public void setParentId(Long parentId) {
              this.parentId = parentId;
       }

       @Override
       public List<String> getAllowedPermssions() {
              return allowedPermssions;
       }

       @Override
       public void setAllowedPermssions(List<String> allowedPermssions) {
              this.allowedPermssions = allowedPermssions;
       }
}
